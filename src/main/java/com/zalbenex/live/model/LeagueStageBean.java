/*
 * Groups one stage's best lineup: the stage name, the formation and the update time as text, and
 * the players in details, each placed by its own position fields rather than by the formation
 * string.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A league's best lineup of a stage.
 */
public class LeagueStageBean {

    private String name_zh;
    private String formation;
    private String update_time;
    /**
     * Null until it is set, and the list is stored by reference.
     */
    private List<LeagueBestLineupBean> details;

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getFormation() {
        return formation;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<LeagueBestLineupBean> getDetails() {
        return details;
    }

    public void setDetails(List<LeagueBestLineupBean> details) {
        this.details = details;
    }
}
