/*
 * Holds one row of a live category that is either a room live now or a match coming later, with
 * is_live telling the two apart; fields for both cases sit side by side, and nothing here enforces
 * which are set for which case.
 */
package com.zalbenex.live.model;

/**
 * A row of a live category: an anchor's room live now, or a match the anchor will cover.
 */
public class LiveClassifyBean {

    private int uid;  // anchor id
    /**
     * No "other" value is listed here as it is in LiveBean, and LiveMatchBean counts from 0
     * instead, so these type codes are not interchangeable.
     */
    private int type;  // 1 football, 2 basketball
    private int match_id;
    private String title;
    private String avatar;
    private String user_nickname;
    private int heat;
    /**
     * A field that is never set reads as 0, so such a row counts as coming.
     */
    private int is_live;  // 1 live now, 0 coming
    private String match_str;  // home v away
    /**
     * Text for display, so no time parsing happens here.
     */
    private String time_str;  // when a coming match starts
    /**
     * An int flag; a field that is never set reads as 0.
     */
    private int is_reserve;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getMatch_str() {
        return match_str;
    }

    public void setMatch_str(String match_str) {
        this.match_str = match_str;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }
}
