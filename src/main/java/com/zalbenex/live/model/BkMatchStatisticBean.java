/*
 * Carries two groups of data: the per-stat fields, and a title with a home value and an away
 * value. The three-argument constructor fills only the second group, and no method reads one group
 * to fill the other.
 */
package com.zalbenex.live.model;

/**
 * 比赛用bean
 */
public class BkMatchStatisticBean {
    private int score;           //  得分
    private int assists;    //  助攻
    private int total_rebounds;    //  总篮板
    /**
     * Held as preformatted text, unlike the int total_rebounds, so nothing here splits it or
     * checks it against that total.
     */
    private String rebound_srt;    //  进攻/防守篮板
    private int steals;       //  抢断
    private int blocks;   //   盖帽
    /**
     * The three shooting fields are Strings too, so the class stores whatever format it is given
     * and parses none of it.
     */
    private String shots_str;    // 投篮
    private String three_pointer_shot_str;   // 三分投篮
    private String free_throw_str;  //    罚球命中

    private int fouls;        //   犯规
    private int turnovers;   //    失误

    /**
     * Filled by the three-argument constructor; a bean built that way leaves every stat field
     * above at 0 or null.
     */
    private String title;
    private int homeValue;
    private int awayValue;

    /**
     * Leaves every field at its default, ready to be filled through setters.
     */
    public BkMatchStatisticBean() {
    }

    /**
     * Sets only the title and the two side values; for example new BkMatchStatisticBean(title, 12,
     * 9) gives getHomeValue() 12, getAwayValue() 9 and getScore() 0.
     */
    public BkMatchStatisticBean(String title, int homeValue, int awayValue) {
        this.title = title;
        this.homeValue = homeValue;
        this.awayValue = awayValue;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getTotal_rebounds() {
        return total_rebounds;
    }

    public void setTotal_rebounds(int total_rebounds) {
        this.total_rebounds = total_rebounds;
    }

    public String getRebound_srt() {
        return rebound_srt;
    }

    public void setRebound_srt(String rebound_srt) {
        this.rebound_srt = rebound_srt;
    }

    public int getSteals() {
        return steals;
    }

    public void setSteals(int steals) {
        this.steals = steals;
    }

    public int getBlocks() {
        return blocks;
    }

    public void setBlocks(int blocks) {
        this.blocks = blocks;
    }

    public String getShots_str() {
        return shots_str;
    }

    public void setShots_str(String shots_str) {
        this.shots_str = shots_str;
    }

    public String getThree_pointer_shot_str() {
        return three_pointer_shot_str;
    }

    public void setThree_pointer_shot_str(String three_pointer_shot_str) {
        this.three_pointer_shot_str = three_pointer_shot_str;
    }

    public String getFree_throw_str() {
        return free_throw_str;
    }

    public void setFree_throw_str(String free_throw_str) {
        this.free_throw_str = free_throw_str;
    }

    public int getFouls() {
        return fouls;
    }

    public void setFouls(int fouls) {
        this.fouls = fouls;
    }

    public int getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(int turnovers) {
        this.turnovers = turnovers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHomeValue() {
        return homeValue;
    }

    public void setHomeValue(int homeValue) {
        this.homeValue = homeValue;
    }

    public int getAwayValue() {
        return awayValue;
    }

    public void setAwayValue(int awayValue) {
        this.awayValue = awayValue;
    }
}
