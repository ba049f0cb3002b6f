/*
 * Stores one named set of counts and rates: win, draw and lose counts with win and lose rates; big
 * and min counts with rates; single and double counts with rates; and a match string. Every value
 * is kept exactly as set. No rate is computed from its counts, and no count is checked against
 * num.
 */
package com.zalbenex.live.model;

public class ClubDataIndexBean {
    private String name;
    private int num;
    private int win_num;
    private int draw_num;
    private int lose_num;
    /**
     * Rates are ints, so a fraction must be rounded or cut by whoever sets it; for 2 wins in 3
     * matches a caller would pass a whole number such as 66 or 67, never 66.7.
     */
    private int win_rate;
    private int lose_rate;
    /**
     * A free-form String; the class neither parses it nor ties it to the count fields.
     */
    private String match_str;
    /**
     * big_num and min_num, like single_num and double_num, are independent counts; nothing
     * requires a pair to add up to num.
     */
    private int big_num;
    private int min_num;
    private int big_rate;
    private int min_rate;
    private int single_num;
    private int double_num;
    private int single_rate;
    private int double_rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getWin_num() {
        return win_num;
    }

    public void setWin_num(int win_num) {
        this.win_num = win_num;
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

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }

    public int getLose_rate() {
        return lose_rate;
    }

    public void setLose_rate(int lose_rate) {
        this.lose_rate = lose_rate;
    }

    public String getMatch_str() {
        return match_str;
    }

    public void setMatch_str(String match_str) {
        this.match_str = match_str;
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

    public int getBig_rate() {
        return big_rate;
    }

    public void setBig_rate(int big_rate) {
        this.big_rate = big_rate;
    }

    public int getMin_rate() {
        return min_rate;
    }

    public void setMin_rate(int min_rate) {
        this.min_rate = min_rate;
    }

    public int getSingle_num() {
        return single_num;
    }

    public void setSingle_num(int single_num) {
        this.single_num = single_num;
    }

    public int getDouble_num() {
        return double_num;
    }

    public void setDouble_num(int double_num) {
        this.double_num = double_num;
    }

    public int getSingle_rate() {
        return single_rate;
    }

    public void setSingle_rate(int single_rate) {
        this.single_rate = single_rate;
    }

    public int getDouble_rate() {
        return double_rate;
    }

    public void setDouble_rate(int double_rate) {
        this.double_rate = double_rate;
    }
}
