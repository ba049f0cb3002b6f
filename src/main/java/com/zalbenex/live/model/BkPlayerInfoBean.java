/*
 * Holds one season's line for a player. Names are text, counts are ints and one ratio is a double;
 * nothing is computed here.
 */
package com.zalbenex.live.model;

/**
 * One season row of a basketball player's statistics.
 */
public class BkPlayerInfoBean {

    private String season_name;
    private String team_name;
    /**
     * The counts beside it are plain ints, and no per-game division is done here.
     */
    private int court;  // games
    private int points;
    private int rebounds;
    private int assists;
    private int steals;
    private int blocks;
    /**
     * Nothing ties first to court; both are stored independently.
     */
    private int first;  // starts
    private int turnovers;
    /**
     * Like every int here, it reads 0 when never set.
     */
    private int personal_fouls;
    /**
     * The only double field. It is stored as set, not computed from assists and turnovers, so 240
     * assists and 120 turnovers give 2.0 only if the setter is passed 2.0.
     */
    private double assists_turnovers;

    public String getSeason_name() {
        return season_name;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getCourt() {
        return court;
    }

    public void setCourt(int court) {
        this.court = court;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getRebounds() {
        return rebounds;
    }

    public void setRebounds(int rebounds) {
        this.rebounds = rebounds;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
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

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(int turnovers) {
        this.turnovers = turnovers;
    }

    public int getPersonal_fouls() {
        return personal_fouls;
    }

    public void setPersonal_fouls(int personal_fouls) {
        this.personal_fouls = personal_fouls;
    }

    public double getAssists_turnovers() {
        return assists_turnovers;
    }

    public void setAssists_turnovers(double assists_turnovers) {
        this.assists_turnovers = assists_turnovers;
    }
}
