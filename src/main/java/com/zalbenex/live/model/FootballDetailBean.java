/*
 * Gathers one match's header fields, two nine-count stat lists and the event timeline into a plain
 * mutable holder with no logic. Team names come in three language variants per side, and the
 * caller picks one. The stat lists and incidents are kept by reference and returned as is, and
 * position i of home_data and away_data is read as the same statistic for each side. Any index
 * access assumes nine elements, and nothing here checks that.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * Detail of one football match: header, team data and the event timeline. home_data and
 * away_data hold nine counts: score, yellow cards, red cards, attacks, dangerous attacks,
 * possession, shots on target, shots off target, corners.
 */
public class FootballDetailBean {

    /**
     * competition_id is a plain numeric key with no lookup here.
     */
    private int competition_id;
    private int status;  // match state code
    /**
     * time and stage_info are text as received, and time is not parsed into a date or a minute.
     */
    private String time;
    private String stage_info;
    /**
     * Each side has _zh, _zht and _en variants stored separately, and any of them may be null, so
     * a caller choosing by language needs its own fallback.
     */
    private String home_team_name_zh;
    private String home_team_name_zht;
    private String home_team_name_en;
    private String away_team_name_zh;
    private String away_team_name_zht;
    private String away_team_name_en;
    private String home_team_log;
    private String away_team_log;
    /**
     * Index 0 is the score, so in a 2–1 match home_data.get(0) is 2 and away_data.get(0) is 1.
     * Reading index 8 needs all nine values present, or get throws IndexOutOfBoundsException.
     */
    private List<Integer> home_data;  // nine counts, see above
    private List<Integer> away_data;
    /**
     * Timeline rows, each with an itemType that says which side or status row it is, kept in the
     * order they were set.
     */
    private List<FootballEventBean> incidents;
    private int is_reserve;  // 1 reserved (booked) by the user
    /**
     * share_url is plain text and is not validated as a link.
     */
    private String share_url;

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStage_info() {
        return stage_info;
    }

    public void setStage_info(String stage_info) {
        this.stage_info = stage_info;
    }

    public String getHome_team_name_zh() {
        return home_team_name_zh;
    }

    public void setHome_team_name_zh(String home_team_name_zh) {
        this.home_team_name_zh = home_team_name_zh;
    }

    public String getHome_team_name_zht() {
        return home_team_name_zht;
    }

    public void setHome_team_name_zht(String home_team_name_zht) {
        this.home_team_name_zht = home_team_name_zht;
    }

    public String getHome_team_name_en() {
        return home_team_name_en;
    }

    public void setHome_team_name_en(String home_team_name_en) {
        this.home_team_name_en = home_team_name_en;
    }

    public String getAway_team_name_zh() {
        return away_team_name_zh;
    }

    public void setAway_team_name_zh(String away_team_name_zh) {
        this.away_team_name_zh = away_team_name_zh;
    }

    public String getAway_team_name_zht() {
        return away_team_name_zht;
    }

    public void setAway_team_name_zht(String away_team_name_zht) {
        this.away_team_name_zht = away_team_name_zht;
    }

    public String getAway_team_name_en() {
        return away_team_name_en;
    }

    public void setAway_team_name_en(String away_team_name_en) {
        this.away_team_name_en = away_team_name_en;
    }

    public String getHome_team_log() {
        return home_team_log;
    }

    public void setHome_team_log(String home_team_log) {
        this.home_team_log = home_team_log;
    }

    public String getAway_team_log() {
        return away_team_log;
    }

    public void setAway_team_log(String away_team_log) {
        this.away_team_log = away_team_log;
    }

    public List<Integer> getHome_data() {
        return home_data;
    }

    public void setHome_data(List<Integer> home_data) {
        this.home_data = home_data;
    }

    public List<Integer> getAway_data() {
        return away_data;
    }

    public void setAway_data(List<Integer> away_data) {
        this.away_data = away_data;
    }

    public List<FootballEventBean> getIncidents() {
        return incidents;
    }

    public void setIncidents(List<FootballEventBean> incidents) {
        this.incidents = incidents;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
