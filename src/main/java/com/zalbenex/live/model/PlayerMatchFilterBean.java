/*
 * Pairs a competition id with its display name for filtering a player's matches; the id is an int
 * and reads 0 when never set.
 */
package com.zalbenex.live.model;

/**
 * A competition filter of a player's matches.
 */
public class PlayerMatchFilterBean {

    private int competition_id;
    private String name;

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
