/*
 * Holds one match covered by live rooms: team and competition names, a score field that holds
 * either the score or the start time, status codes, the room count and a booking flag. All fields
 * are plain properties.
 */
package com.zalbenex.live.model;

/**
 * A match covered live now or soon, with its number of live rooms.
 */
public class LiveMatchBean {

    private int id;
    /**
     * Counts from 0, unlike LiveBean and LiveClassifyBean, where 1 is football and 2 basketball,
     * so map the codes before comparing across these types.
     */
    private int type;  // 0 football, 1 basketball
    private String competition_name;
    private String home_team_name;
    private String away_team_name;
    /**
     * One text field carries two meanings, so it cannot be parsed as a score without checking
     * status first.
     */
    private String score;  // score, or the start time
    private String status_str;
    /**
     * Only 0 and 1 are named here; status_str carries the text that is shown.
     */
    private int status;  // 0 not started, 1 in play
    private int live_num;  // live rooms
    private int is_reserve;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLive_num() {
        return live_num;
    }

    public void setLive_num(int live_num) {
        this.live_num = live_num;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }
}
