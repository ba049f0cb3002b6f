/*
 * Carries team standing in two shapes. war_record through away hold one team's standing as text,
 * while title, homeData and awayData hold one display row built by the three-argument constructor.
 * Fields are only stored and returned, with no parsing.
 */
package com.zalbenex.live.model;

/**
 * A team's standing in the basketball analysis; the screen turns a home/away pair into rows of
 * (title, homeData, awayData).
 */
public class BkAnalysisTeamBean {

    private String war_record;
    private String position;
    private String won_rate;
    private String streaks_str;
    private String last_10;
    /**
     * home and away are two of the team's own standing values, not the two sides of a display row;
     * those are homeData and awayData.
     */
    private String home;
    private String away;
    private String title;
    private String homeData;
    private String awayData;

    /**
     * Leaves all ten fields null until the setters fill them.
     */
    public BkAnalysisTeamBean() {
    }

    /**
     * Sets only the three row fields, so the seven standing fields stay null on a row instance.
     */
    public BkAnalysisTeamBean(String title, String homeData, String awayData) {
        this.title = title;
        this.homeData = homeData;
        this.awayData = awayData;
    }

    public String getWar_record() {
        return war_record;
    }

    public void setWar_record(String war_record) {
        this.war_record = war_record;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWon_rate() {
        return won_rate;
    }

    public void setWon_rate(String won_rate) {
        this.won_rate = won_rate;
    }

    public String getStreaks_str() {
        return streaks_str;
    }

    public void setStreaks_str(String streaks_str) {
        this.streaks_str = streaks_str;
    }

    public String getLast_10() {
        return last_10;
    }

    public void setLast_10(String last_10) {
        this.last_10 = last_10;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHomeData() {
        return homeData;
    }

    public void setHomeData(String homeData) {
        this.homeData = homeData;
    }

    public String getAwayData() {
        return awayData;
    }

    public void setAwayData(String awayData) {
        this.awayData = awayData;
    }
}
