/*
 * The same type serves as a standings group (name plus a list of team rows) and as each team row
 * inside it, so a table nests one level deep. A team row holds the id, names, logo, promotion
 * zone, match record, goals, points and display text. Every field is a plain property, and none of
 * the values is derived here.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A standings group (name, list of team rows); each team row is itself a LeagueScoreBean.
 */
public class LeagueScoreBean {

    private String name;
    /**
     * Null unless it is set, so a row built without a list returns null here; check for that
     * before iterating.
     */
    private List<LeagueScoreBean> list;
    private int sourceid;  // team id
    private String name_zh;
    private String logo;
    private int level;  // promotion zone, 0 none
    private String promotions_name_zh;
    /**
     * Nothing here checks that total equals won + draw + loss; for example, 10 played as 6 won, 2
     * drawn and 2 lost is stored as four separate ints.
     */
    private int total;
    private int won;
    private int draw;
    private int loss;
    /**
     * Goal difference is not stored; a caller computes goals - goals_against, for example 18 - 11
     * = 7.
     */
    private int goals;
    private int goals_against;
    /**
     * Points are stored as sent, not derived from won and draw.
     */
    private int points;
    /**
     * Win rate, games back and streaks are display text, so they are not recomputed from the
     * counts above.
     */
    private String won_rate;
    private String game_back_str;
    private String streaks_str;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LeagueScoreBean> getList() {
        return list;
    }

    public void setList(List<LeagueScoreBean> list) {
        this.list = list;
    }

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPromotions_name_zh() {
        return promotions_name_zh;
    }

    public void setPromotions_name_zh(String promotions_name_zh) {
        this.promotions_name_zh = promotions_name_zh;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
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

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getWon_rate() {
        return won_rate;
    }

    public void setWon_rate(String won_rate) {
        this.won_rate = won_rate;
    }

    public String getGame_back_str() {
        return game_back_str;
    }

    public void setGame_back_str(String game_back_str) {
        this.game_back_str = game_back_str;
    }

    public String getStreaks_str() {
        return streaks_str;
    }

    public void setStreaks_str(String streaks_str) {
        this.streaks_str = streaks_str;
    }
}
