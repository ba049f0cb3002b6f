/*
 * Holds one row of a best-players list, naming either a player or a team together with the team it
 * belongs to. value and average are text, so sorting or comparing rows numerically needs parsing
 * first, and no accessor here checks or converts anything.
 */
package com.zalbenex.live.model;

/**
 * A leader row (player or team) of a best-players list; value and average are numbers as text.
 */
public class LeagueBestBean {

    /**
     * Because the ids are ints, a missing id reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    private int player_id;
    private int team_id;
    private String name;
    private String logo;
    private String team_name;
    private String team_logo;
    /**
     * Kept as text, so formatting such as decimals is shown as received.
     */
    private String value;
    private String average;

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }
}
