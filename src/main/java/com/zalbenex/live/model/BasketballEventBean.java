/*
 * Holds one commentary line as three strings (the time, the team and the text), with getters and
 * setters and no logic; unset fields read null.
 */
package com.zalbenex.live.model;

/**
 * One line of the basketball text commentary.
 */
public class BasketballEventBean {

    private String conducttime;
    private String team_name;
    private String info;

    public String getConducttime() {
        return conducttime;
    }

    public void setConducttime(String conducttime) {
        this.conducttime = conducttime;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
