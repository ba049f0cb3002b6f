/*
 * Holds one badge record as plain mutable state: ids, counters, level values, badge and user
 * display strings, and rank data. Each value is read and written through a matching getter and
 * setter with no checks and nothing derived. Numbers start at 0 and strings at null until set, and
 * nothing here keeps related fields such as level, level_up and diff_up, or rank and rank_str,
 * consistent with each other.
 */
package com.zalbenex.live.model;

public class BadgeBean {
    /**
     * Fields use snake_case, and each accessor repeats that spelling, such as getAnchor_id, so the
     * JavaBean property names keep the underscores.
     */
    private int id;
    private int uid;
    private int anchor_id;
    /**
     * Held as a plain int, so any time value stored here must fit in 32 signed bits; the class
     * does no conversion.
     */
    private int addtime;
    private int degree_num;
    private int level;
    /**
     * Kept as an int rather than a boolean, so callers compare against numbers, and any value, not
     * just 0 or 1, is accepted.
     */
    private int is_show;
    private int today_degree;
    private int level_up;
    private String badge_thumb;
    private String badge_name;
    private String user_nickname;
    private String avatar;
    private int diff_up;
    private int days;
    /**
     * rank and rank_str are set independently; setting one never updates the other.
     */
    private int rank;
    private String rank_str;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public int getDegree_num() {
        return degree_num;
    }

    public void setDegree_num(int degree_num) {
        this.degree_num = degree_num;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getToday_degree() {
        return today_degree;
    }

    public void setToday_degree(int today_degree) {
        this.today_degree = today_degree;
    }

    public int getLevel_up() {
        return level_up;
    }

    public void setLevel_up(int level_up) {
        this.level_up = level_up;
    }

    public String getBadge_thumb() {
        return badge_thumb;
    }

    public void setBadge_thumb(String badge_thumb) {
        this.badge_thumb = badge_thumb;
    }

    public String getBadge_name() {
        return badge_name;
    }

    public void setBadge_name(String badge_name) {
        this.badge_name = badge_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDiff_up() {
        return diff_up;
    }

    public void setDiff_up(int diff_up) {
        this.diff_up = diff_up;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRank_str() {
        return rank_str;
    }

    public void setRank_str(String rank_str) {
        this.rank_str = rank_str;
    }
}
