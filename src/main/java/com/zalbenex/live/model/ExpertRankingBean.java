/*
 * Holds one row of an expert ranking: identity, avatar, nickname and introduction, the parallel
 * dynamics_ display fields, plan and win counters, a follower count and a follow flag. Every field
 * is plain storage behind a getter and setter, with ints defaulting to 0 and strings to null until
 * set.
 */
package com.zalbenex.live.model;

/**
 *   专家排行榜
 */
public class ExpertRankingBean {

    /**
     * id : 1
     * rednum : 0
     * win_rate : 0
     * plan_num : 3
     * winnum : 0
     * tonum : 10
     */

    private int id;
    /**
     * avatar, nickname and introduction sit beside dynamics_avatar, dynamics_nickname and
     * dynamics_introduction as separate fields. Setting one of a pair leaves the other unchanged.
     */
    private String avatar;
    private int rednum;
    private String nickname;
    private int uid;
    private String introduction;
    /**
     * win_rate is an int held independently of winnum and tonum. The sample pairs 0 wins out of 10
     * with a rate of 0, but nothing here computes it.
     */
    private int win_rate;
    private int plan_num;
    private int winnum;
    private int tonum;
    /**
     * follow_num and is_follow are separate ints, so changing the flag does not update the count.
     */
    private int follow_num;
    private String dynamics_nickname;
    private String dynamics_avatar;
    private String dynamics_introduction;
    private int is_follow;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRednum() {
        return rednum;
    }

    public void setRednum(int rednum) {
        this.rednum = rednum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int plan_num) {
        this.plan_num = plan_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getWinnum() {
        return winnum;
    }

    public void setWinnum(int winnum) {
        this.winnum = winnum;
    }

    public int getTonum() {
        return tonum;
    }

    public void setTonum(int tonum) {
        this.tonum = tonum;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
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

    public String getDynamics_introduction() {
        return dynamics_introduction;
    }

    public void setDynamics_introduction(String dynamics_introduction) {
        this.dynamics_introduction = dynamics_introduction;
    }




}
