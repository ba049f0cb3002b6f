/*
 * Holds one row of a player's match list as flat fields with plain accessors; nothing is derived,
 * so scores, rating, date and hour come through as stored.
 */
package com.zalbenex.live.model;

/**
 * A match a player took part in.
 */
public class PlayerMatchBean {

    /**
     * An int that reads 0 until set, so 0 cannot be told apart from a row that carried no id.
     */
    private int sourceid;  // match id
    private String competition_name;
    /**
     * Date and hour are two separate Strings; the class never joins or parses them, so any
     * ordering by time is done by the caller.
     */
    private String date;
    private String hour;
    private String home_team_name;
    private String away_team_name;
    private String home_team_logo;
    private String away_team_logo;
    /**
     * Scores are ints that default to 0, so a match whose scores were never set reads as 0 to 0.
     */
    private int home_score;
    private int away_score;
    /**
     * A double that reads 0.0 until set; any rounding for display happens outside this class.
     */
    private double rating;

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getHome_team_name() {
        return home_team_name;
    }

    public void setHome_team_name(String home_team_name) {
        this.home_team_name = home_team_name;
    }

    public String getAway_team_name() {
        return away_team_name;
    }

    public void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }

    public String getHome_team_logo() {
        return home_team_logo;
    }

    public void setHome_team_logo(String home_team_logo) {
        this.home_team_logo = home_team_logo;
    }

    public String getAway_team_logo() {
        return away_team_logo;
    }

    public void setAway_team_logo(String away_team_logo) {
        this.away_team_logo = away_team_logo;
    }

    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
