/*
 * Holds one user entry for a home listing: ids, nickname, avatar, level, amount, badge image,
 * popularity count and display flags. Every field is a private value behind a getter and setter
 * that store it unchanged, and no method derives one field from another.
 */
package com.zalbenex.live.model;

public class UserHomeBean {

    /**
     * amount is a String while count and degree_num are ints, so amount needs parsing before any
     * arithmetic.
     */
    private String amount;

    private int degree_num;

    private String avatar;

    /**
     * id, uid and anchor_id are three separate ints, and nothing here ties them together.
     */
    private int anchor_id;

    private int addtime;

    private int id;

    private int level;

    private String user_nickname;

    private int uid;

    private String anchor_str_one;//位置

    private String rank_str;//排名字段

    /**
     * An unset is_show reads 0, which is the first type the comment lists, so an instance never
     * given this value still falls into that display type rather than into the hidden case.
     */
    private int is_show;//类型 0冰晶 1 皇冠 2 排名显示 3 否则不显示 size控制是
    private String badge_thumb;//徽章图 level 等级
    private int count;//人气

    /**
     * Because int fields start at 0, lid stays in its not-shown state unless a setter puts in a
     * nonzero value.
     */
    private int lid;//主播工会标识 为0不显示

    /**
     * An unset islive reads 0, the not-live value given in the comment.
     */
    private int islive;//是否直播 0.没有 1.有 1 边框直播中

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getBadge_thumb() {
        return badge_thumb;
    }

    public void setBadge_thumb(String badge_thumb) {
        this.badge_thumb = badge_thumb;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public String getRank_str() {
        return rank_str;
    }

    public void setRank_str(String rank_str) {
        this.rank_str = rank_str;
    }

    public String getAnchor_str_one() {
        return anchor_str_one;
    }

    public void setAnchor_str_one(String anchor_str_one) {
        this.anchor_str_one = anchor_str_one;
    }
}
