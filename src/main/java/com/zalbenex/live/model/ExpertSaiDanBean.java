/*
 * Holds one winning-slip post together with its author's display data and record, as plain mutable
 * fields with no derived values. The two lists, img and nearForecastnum, are stored and returned
 * by reference, so a change made through one holder is seen by every other holder of the bean.
 * Each list is null until it is set.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * An expert's "sunning" (shown winning slip) post.
 */
public class ExpertSaiDanBean {

    private int id;
    private String title;
    private String content;
    private String time;
    /**
     * sun_moon is free text, and nothing here restricts its values.
     */
    private String sun_moon;
    /**
     * Holds image strings in whatever order they were set. It may be empty or null, and its length
     * is not bounded here.
     */
    private List<String> img;
    private int view_number;
    /**
     * rednum and win_rate are independent ints. win_rate is not computed from rednum or
     * nearForecastnum, and nothing keeps it within 0 to 100.
     */
    private int rednum;  // red (won) streak
    private int win_rate;  // percent
    /**
     * Elements are boxed Integers, so a null element is possible, and unboxing it would throw.
     */
    private List<Integer> nearForecastnum;  // recent results
    /**
     * The three dynamics_ strings are stored as given, and each may be null.
     */
    private String dynamics_avatar;
    private String dynamics_nickname;
    private String dynamics_introduction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSun_moon() {
        return sun_moon;
    }

    public void setSun_moon(String sun_moon) {
        this.sun_moon = sun_moon;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public int getView_number() {
        return view_number;
    }

    public void setView_number(int view_number) {
        this.view_number = view_number;
    }

    public int getRednum() {
        return rednum;
    }

    public void setRednum(int rednum) {
        this.rednum = rednum;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }

    public List<Integer> getNearForecastnum() {
        return nearForecastnum;
    }

    public void setNearForecastnum(List<Integer> nearForecastnum) {
        this.nearForecastnum = nearForecastnum;
    }

    public String getDynamics_avatar() {
        return dynamics_avatar;
    }

    public void setDynamics_avatar(String dynamics_avatar) {
        this.dynamics_avatar = dynamics_avatar;
    }

    public String getDynamics_nickname() {
        return dynamics_nickname;
    }

    public void setDynamics_nickname(String dynamics_nickname) {
        this.dynamics_nickname = dynamics_nickname;
    }

    public String getDynamics_introduction() {
        return dynamics_introduction;
    }

    public void setDynamics_introduction(String dynamics_introduction) {
        this.dynamics_introduction = dynamics_introduction;
    }
}
