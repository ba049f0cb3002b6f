/*
 * Uses one class for both levels of a standings tree. A group instance uses logo, short_name_zh
 * and list, and each row in list uses team_name and the match counts. The other level's fields
 * stay null or 0. Nothing here stops a row from holding its own list, since the class keeps
 * whatever nesting is set.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A standings group of the club data tab (logo, short name and list of team rows); each team row is
 * itself a ClubDataBean.
 */
public class ClubDataBean {

    private String logo;
    private String short_name_zh;
    private List<ClubDataBean> list;
    private String team_name;
    /**
     * Stored apart from won, draw and loss. So 10 played with 6 won, 2 drawn and 2 lost adds up
     * only because the values set agree.
     */
    private int total;  // matches played
    private int won;
    private int draw;
    private int loss;
    /**
     * No goal-difference field exists; a reader computes goals minus goals_against, e.g. 18 - 11 =
     * 7.
     */
    private int goals;
    private int goals_against;
    private int position;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public List<ClubDataBean> getList() {
        return list;
    }

    public void setList(List<ClubDataBean> list) {
        this.list = list;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
