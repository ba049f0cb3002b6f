/*
 * Holds one row of a live ranking list: who the user is, the count the list ranks by, and whether
 * the viewer follows them, all through plain accessors with no logic.
 */
package com.zalbenex.live.model;

/**
 * An anchor or user in the live tab's rankings.
 */
public class RankingUserBean {

    private int id;
    private String avatar;
    private String user_nickname;
    private int count;  // new fans or coins
    /**
     * Kept as an int rather than a boolean; only the value 1 carries the meaning given here.
     */
    private int is_attention;  // 1 I follow them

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

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }
}
