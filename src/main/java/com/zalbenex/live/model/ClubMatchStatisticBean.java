/*
 * Collects one club's match statistics as independent int fields: result counts and rates, goal
 * figures, further counts and rates, and single and dual counts with one combined rate. Setters
 * store values unchanged and getters return them. Every link between a count, its rate and the
 * overall count must therefore be kept by whoever fills the bean.
 */
package com.zalbenex.live.model;

public class ClubMatchStatisticBean {

    /**
     * count is not used to check or derive any other field; for example, victory_num, draw_num and
     * lose_num may be set to any values regardless of it.
     */
    private int count;
    private int victory_num;
    private int draw_num;
    private int lose_num;
    /**
     * All rates are whole ints, so a value such as 0.7 cannot be held; any scaling is chosen by
     * whoever sets it.
     */
    private int victory_rate;
    private int goals;
    private int goals_against;
    /**
     * goals_count is stored on its own and is not derived from goals and goals_against.
     */
    private int goals_count;
    /**
     * win_rate and win_num sit beside victory_rate and victory_num as separate fields; setting one
     * pair leaves the other unchanged.
     */
    private int win_rate;
    private int win_num;
    private int go_num;
    private int transport_num;
    private int big_rate;
    private int big_num;
    private int min_num;
    private int biggo_num;
    private int single;
    private int dual;
    /**
     * A single rate for the single and dual pair, set directly rather than worked out from single
     * and dual.
     */
    private int dual_single_rate;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVictory_num() {
        return victory_num;
    }

    public void setVictory_num(int victory_num) {
        this.victory_num = victory_num;
    }

    public int getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(int draw_num) {
        this.draw_num = draw_num;
    }

    public int getLose_num() {
        return lose_num;
    }

    public void setLose_num(int lose_num) {
        this.lose_num = lose_num;
    }

    public int getVictory_rate() {
        return victory_rate;
    }

    public void setVictory_rate(int victory_rate) {
        this.victory_rate = victory_rate;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getGoals_against() {
        return goals_against;
    }

    public void setGoals_against(int goals_against) {
        this.goals_against = goals_against;
    }

    public int getGoals_count() {
        return goals_count;
    }

    public void setGoals_count(int goals_count) {
        this.goals_count = goals_count;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }

    public int getWin_num() {
        return win_num;
    }

    public void setWin_num(int win_num) {
        this.win_num = win_num;
    }

    public int getGo_num() {
        return go_num;
    }

    public void setGo_num(int go_num) {
        this.go_num = go_num;
    }

    public int getTransport_num() {
        return transport_num;
    }

    public void setTransport_num(int transport_num) {
        this.transport_num = transport_num;
    }

    public int getBig_rate() {
        return big_rate;
    }

    public void setBig_rate(int big_rate) {
        this.big_rate = big_rate;
    }

    public int getBig_num() {
        return big_num;
    }

    public void setBig_num(int big_num) {
        this.big_num = big_num;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }

    public int getBiggo_num() {
        return biggo_num;
    }

    public void setBiggo_num(int biggo_num) {
        this.biggo_num = biggo_num;
    }

    public int getSingle() {
        return single;
    }

    public void setSingle(int single) {
        this.single = single;
    }

    public int getDual() {
        return dual;
    }

    public void setDual(int dual) {
        this.dual = dual;
    }

    public int getDual_single_rate() {
        return dual_single_rate;
    }

    public void setDual_single_rate(int dual_single_rate) {
        this.dual_single_rate = dual_single_rate;
    }
}
