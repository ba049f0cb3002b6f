/*
 * Holds one expert card as an id, two display strings and a win rate, with plain getters and
 * setters and no logic. uid and win_rate read 0 when not set, and win_rate is not range-checked
 * against 0 to 100.
 */
package com.zalbenex.live.model;

/**
 * A recommended expert on the experts page.
 */
public class ExpertUserBean {

    private int uid;
    private String dynamics_nickname;
    private String dynamics_avatar;
    private int win_rate;  // percent

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDynamics_nickname() {
        return dynamics_nickname;
    }

    public void setDynamics_nickname(String dynamics_nickname) {
        this.dynamics_nickname = dynamics_nickname;
    }

    public String getDynamics_avatar() {
        return dynamics_avatar;
    }

    public void setDynamics_avatar(String dynamics_avatar) {
        this.dynamics_avatar = dynamics_avatar;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }
}
