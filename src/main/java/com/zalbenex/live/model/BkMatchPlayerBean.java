/*
 * Holds one player's box-score line in mutable fields, each with a getter and setter. Counts are
 * ints, while the three shooting figures are strings. Nothing is computed or checked here, so a
 * value that could be derived, such as total_rebounds, is stored as given rather than summed from
 * its parts.
 */
package com.zalbenex.live.model;

/**
 * One player's line in a basketball match box score.
 */
public class BkMatchPlayerBean {

    private String name;
    /**
     * An int flag rather than a boolean; whatever value is set is kept, and an unset field reads
     * 0.
     */
    private int is_substitute;
    /**
     * Whole minutes only: 34 minutes 40 seconds can be held only as 34 or 35.
     */
    private int presence_time;  // minutes
    private int score;
    /**
     * The shooting lines are kept as text, so no makes or percentages can be read from them
     * without parsing elsewhere.
     */
    private String shots_str;
    private String three_shot_str;
    private String free_throw_str;
    private int offensive_rebound;
    private int defensive_rebound;
    /**
     * Not summed here: setting offensive 3 and defensive 5 leaves total_rebounds at whatever value
     * was set, 0 if never set, rather than 8.
     */
    private int total_rebounds;
    private int assists;
    private int steals;
    private int blocks;
    /**
     * An int count kept next to individual_fouls; both read 0 when never set.
     */
    private int number_of_mistakes;
    private int individual_fouls;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_substitute() {
        return is_substitute;
    }

    public void setIs_substitute(int is_substitute) {
        this.is_substitute = is_substitute;
    }

    public int getPresence_time() {
        return presence_time;
    }

    public void setPresence_time(int presence_time) {
        this.presence_time = presence_time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getShots_str() {
        return shots_str;
    }

    public void setShots_str(String shots_str) {
        this.shots_str = shots_str;
    }

    public String getThree_shot_str() {
        return three_shot_str;
    }

    public void setThree_shot_str(String three_shot_str) {
        this.three_shot_str = three_shot_str;
    }

    public String getFree_throw_str() {
        return free_throw_str;
    }

    public void setFree_throw_str(String free_throw_str) {
        this.free_throw_str = free_throw_str;
    }

    public int getOffensive_rebound() {
        return offensive_rebound;
    }

    public void setOffensive_rebound(int offensive_rebound) {
        this.offensive_rebound = offensive_rebound;
    }

    public int getDefensive_rebound() {
        return defensive_rebound;
    }

    public void setDefensive_rebound(int defensive_rebound) {
        this.defensive_rebound = defensive_rebound;
    }

    public int getTotal_rebounds() {
        return total_rebounds;
    }

    public void setTotal_rebounds(int total_rebounds) {
        this.total_rebounds = total_rebounds;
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

    public int getNumber_of_mistakes() {
        return number_of_mistakes;
    }

    public void setNumber_of_mistakes(int number_of_mistakes) {
        this.number_of_mistakes = number_of_mistakes;
    }

    public int getIndividual_fouls() {
        return individual_fouls;
    }

    public void setIndividual_fouls(int individual_fouls) {
        this.individual_fouls = individual_fouls;
    }
}
