/*
 * Carries one lineup player with a numeric rating and a pitch position given as two decimal-text
 * percentages; to place a view, a caller parses location_x and location_y, so "25.5" and "80" put
 * the player about a quarter of the way across from the left and four fifths of the way up from
 * the bottom.
 */
package com.zalbenex.live.model;

/**
 * A player of a league's best lineup, placed on the pitch by percentages (decimal text) counted
 * from the left and the bottom.
 */
public class LeagueBestLineupBean {

    private int player_id;
    private String player_name;
    private String player_logo;
    private String team_logo;
    /**
     * The rating is a double, so unlike the text positions it can be formatted or compared without
     * parsing.
     */
    private double rating;
    private String location_x;
    private String location_y;

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getPlayer_logo() {
        return player_logo;
    }

    public void setPlayer_logo(String player_logo) {
        this.player_logo = player_logo;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }
}
