/*
 * Holds one region's name, a competition count and the competition list as plain mutable state
 * with no logic. Nothing keeps competition_count equal to the list's size, so each value is only
 * what its setter last received, and an unset count reads 0.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A region (country or area) of the data tab with its competitions.
 */
public class DataLeagueBean {

    private String name_zh;
    private int competition_count;
    private List<LeagueBean> competition;

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public int getCompetition_count() {
        return competition_count;
    }

    public void setCompetition_count(int competition_count) {
        this.competition_count = competition_count;
    }

    public List<LeagueBean> getCompetition() {
        return competition;
    }

    public void setCompetition(List<LeagueBean> competition) {
        this.competition = competition;
    }
}
