/*
 * Holds one team of a federation ranking with its current and earlier points as doubles; the class
 * stores both but never subtracts them, so any change in points is worked out by the caller.
 */
package com.zalbenex.live.model;

/**
 * A team of a federation ranking.
 */
public class RankingLeagueBean {

    private String team_name;
    private String team_logo;
    private double points;
    private double previous_points;
    /**
     * A value of 0, which is also the default when the field is never set, is neither up nor down.
     */
    private int position_changed;  // >0 up, <0 down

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

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getPrevious_points() {
        return previous_points;
    }

    public void setPrevious_points(double previous_points) {
        this.previous_points = previous_points;
    }

    public int getPosition_changed() {
        return position_changed;
    }

    public void setPosition_changed(int position_changed) {
        this.position_changed = position_changed;
    }
}
