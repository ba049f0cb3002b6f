/*
 * Carries basketball averages in two shapes. The stat fields, from points through free-throw
 * accuracy, hold one team's figures, while title, homeData and awayData hold one display row built
 * by the three-argument constructor. All values are text, so nothing is parsed, rounded or
 * formatted here.
 */
package com.zalbenex.live.model;

/**
 * A team's per-game averages in the basketball analysis; the screen turns a home/away pair into
 * rows of (title, homeData, awayData). Values are numbers as text.
 */
public class BkAnalysisDataBean {

    private String points;
    private String rebounds;
    private String assists;
    private String blocks;
    private String steals;
    /**
     * Accuracies are kept as strings exactly as set; nothing here adds a percent sign or rounds
     * them.
     */
    private String field_goals_accuracy;
    private String three_points_accuracy;
    private String free_throws_accuracy;
    private String title;
    private String homeData;
    private String awayData;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public BkAnalysisDataBean() {
    }

    /**
     * Builds one display row only; the eight stat fields stay null, so getPoints on a row instance
     * returns null. Example: title points, homeData 112.4, awayData 108.9.
     */
    public BkAnalysisDataBean(String title, String homeData, String awayData) {
        this.title = title;
        this.homeData = homeData;
        this.awayData = awayData;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRebounds() {
        return rebounds;
    }

    public void setRebounds(String rebounds) {
        this.rebounds = rebounds;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getBlocks() {
        return blocks;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public String getSteals() {
        return steals;
    }

    public void setSteals(String steals) {
        this.steals = steals;
    }

    public String getField_goals_accuracy() {
        return field_goals_accuracy;
    }

    public void setField_goals_accuracy(String field_goals_accuracy) {
        this.field_goals_accuracy = field_goals_accuracy;
    }

    public String getThree_points_accuracy() {
        return three_points_accuracy;
    }

    public void setThree_points_accuracy(String three_points_accuracy) {
        this.three_points_accuracy = three_points_accuracy;
    }

    public String getFree_throws_accuracy() {
        return free_throws_accuracy;
    }

    public void setFree_throws_accuracy(String free_throws_accuracy) {
        this.free_throws_accuracy = free_throws_accuracy;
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
