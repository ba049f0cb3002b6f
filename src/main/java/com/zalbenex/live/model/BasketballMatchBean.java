/*
 * Carries what one basketball schedule card needs: competition and team short names in three
 * languages, the match time, status text, time left, quarter scores and totals, and an optional
 * anchor. It is a plain holder with getters and setters, where unset objects read null and unset
 * ints read 0. TeamData repeats the three short-name fields for each team.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A basketball match card in the schedule lists.
 */
public class BasketballMatchBean {

    private String short_name_zh;  // competition short name
    /**
     * Three language variants of one name; nothing here selects which one to show.
     */
    private String short_name_zht;
    private String short_name_en;
    private TeamData home_team_data;
    private TeamData away_team_data;
    /**
     * Kept as text; this class neither parses nor formats it.
     */
    private String match_time;
    /**
     * Status and time left are display strings, not codes, so no status mapping happens here.
     */
    private String status_name;
    private String time_left;
    private List<Integer> home_scores;  // four quarters
    private List<Integer> away_scores;
    /**
     * The totals are stored apart from home_scores, and nothing checks that the quarters add up to
     * them; quarters of 20, 25, 18 and 22 should match a total of 85.
     */
    private int home_scores_total;
    private int away_scores_total;
    private int is_collect;
    private int mlive;  // 0 no live animation
    private LiveBean anchor;  // an anchor covering the match, or null / id 0

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public String getShort_name_zht() {
        return short_name_zht;
    }

    public void setShort_name_zht(String short_name_zht) {
        this.short_name_zht = short_name_zht;
    }

    public String getShort_name_en() {
        return short_name_en;
    }

    public void setShort_name_en(String short_name_en) {
        this.short_name_en = short_name_en;
    }

    public TeamData getHome_team_data() {
        return home_team_data;
    }

    public void setHome_team_data(TeamData home_team_data) {
        this.home_team_data = home_team_data;
    }

    public TeamData getAway_team_data() {
        return away_team_data;
    }

    public void setAway_team_data(TeamData away_team_data) {
        this.away_team_data = away_team_data;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTime_left() {
        return time_left;
    }

    public void setTime_left(String time_left) {
        this.time_left = time_left;
    }

    /**
     * Returns the list itself, not a copy; an unset list reads null, so test it before reading
     * indexes 0 to 3.
     */
    public List<Integer> getHome_scores() {
        return home_scores;
    }

    public void setHome_scores(List<Integer> home_scores) {
        this.home_scores = home_scores;
    }

    public List<Integer> getAway_scores() {
        return away_scores;
    }

    public void setAway_scores(List<Integer> away_scores) {
        this.away_scores = away_scores;
    }

    public int getHome_scores_total() {
        return home_scores_total;
    }

    public void setHome_scores_total(int home_scores_total) {
        this.home_scores_total = home_scores_total;
    }

    public int getAway_scores_total() {
        return away_scores_total;
    }

    public void setAway_scores_total(int away_scores_total) {
        this.away_scores_total = away_scores_total;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * Reads 0 when not set, which is the same as the value for no live animation.
     */
    public int getMlive() {
        return mlive;
    }

    public void setMlive(int mlive) {
        this.mlive = mlive;
    }

    /**
     * By the field's note, a card may have no anchor at all or one whose id is 0, so a reader
     * tests both.
     */
    public LiveBean getAnchor() {
        return anchor;
    }

    public void setAnchor(LiveBean anchor) {
        this.anchor = anchor;
    }

    /**
     * A team's short names in three languages.
     */
    public static class TeamData {
        /**
         * The same three short names, at team level; unset names read null.
         */
        private String short_name_zh;
        private String short_name_zht;
        private String short_name_en;

        public String getShort_name_zh() {
            return short_name_zh;
        }

        public void setShort_name_zh(String short_name_zh) {
            this.short_name_zh = short_name_zh;
        }

        public String getShort_name_zht() {
            return short_name_zht;
        }

        public void setShort_name_zht(String short_name_zht) {
            this.short_name_zht = short_name_zht;
        }

        public String getShort_name_en() {
            return short_name_en;
        }

        public void setShort_name_en(String short_name_en) {
            this.short_name_en = short_name_en;
        }
    }
}
