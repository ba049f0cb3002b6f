/*
 * Holds one live room for lists and, through the same type, the anchor covering a match. Besides
 * the room data, it carries fields that describe the caller in that room (coins, fans badge, admin
 * flag) and the WebSocket address to connect to. All are plain properties; nothing here opens a
 * connection or checks a value.
 */
package com.zalbenex.live.model;

/**
 * A live room (anchor's stream) in lists, and the anchor covering a match.
 */
public class LiveBean {

    /**
     * id and uid are distinct values and are not kept in sync here.
     */
    private int id;
    private int uid;  // anchor id
    private int type;  // 1 football, 2 basketball, otherwise other
    /**
     * A second type code whose meaning this class does not define.
     */
    private int type2;
    private int match_id;
    private String title;
    private String thumb;
    private String avatar;
    private String user_nickname;
    /**
     * Popularity number as sent; it is not computed here.
     */
    private int heat;
    /**
     * Any other value, including the default 0 of a field that is never set, counts as not live.
     */
    private int is_live;  // 1 the anchor is live
    /**
     * Stored as given; nothing here checks that it is a valid address before a caller connects.
     */
    private String socket_url;  // the room's WebSocket address
    /**
     * Unlike the room fields, this and the next two depend on who asked, so they are not shared
     * facts about the room.
     */
    private int coin;  // the caller's coins
    private String badge;  // the caller's fans badge in the room, or empty
    private int is_admin;  // 1 the caller is one of the room's admins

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public String getSocket_url() {
        return socket_url;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }
}
