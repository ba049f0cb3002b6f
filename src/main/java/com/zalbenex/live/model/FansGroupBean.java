/*
 * One class serves both the group and each entry of its privilege list, so privilege is a list of
 * the same type and could nest further. Which fields an instance fills depends on its role, and
 * unfilled ones stay null or 0. Nothing is derived or checked here: membership, level and progress
 * are independent values that the caller reads as set.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A live room's fans group (as seen by the user), and one privilege in its privilege list.
 */
public class FansGroupBean {

    /**
     * 0 is also the default when the field is never set, so an unset bean reads as not a member.
     */
    private int is_fansgroup;  // 1 the user is a member
    private int type;  // gift kind, also sent with the join gift
    private String name;
    private String img;
    private String thumb;
    private String avatar;
    private String user_nickname;
    private String badge_thumb;
    /**
     * rank, degree, level_up and daydegree are four independent ints with no range checks, and
     * none is derived from another in this class.
     */
    private int rank;
    private int degree;
    private int level_up;
    private int daydegree;
    /**
     * gift_id, gift_name and gift_thumb describe one gift but are set separately, so they can
     * disagree if only some of them are updated.
     */
    private int gift_id;
    private String gift_name;
    private String gift_thumb;
    /**
     * The privilege_giff_ fields are used as spelled, and renaming them changes the getter names
     * that every caller depends on.
     */
    private String privilege_giff_name;
    private String privilege_giff_thumb;
    /**
     * A self-typed list stored by reference and null until set. A privilege entry could itself
     * carry a privilege list, though nothing here walks it.
     */
    private List<FansGroupBean> privilege;

    public int getIs_fansgroup() {
        return is_fansgroup;
    }

    public void setIs_fansgroup(int is_fansgroup) {
        this.is_fansgroup = is_fansgroup;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getBadge_thumb() {
        return badge_thumb;
    }

    public void setBadge_thumb(String badge_thumb) {
        this.badge_thumb = badge_thumb;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getLevel_up() {
        return level_up;
    }

    public void setLevel_up(int level_up) {
        this.level_up = level_up;
    }

    public int getDaydegree() {
        return daydegree;
    }

    public void setDaydegree(int daydegree) {
        this.daydegree = daydegree;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_thumb() {
        return gift_thumb;
    }

    public void setGift_thumb(String gift_thumb) {
        this.gift_thumb = gift_thumb;
    }

    public String getPrivilege_giff_name() {
        return privilege_giff_name;
    }

    public void setPrivilege_giff_name(String privilege_giff_name) {
        this.privilege_giff_name = privilege_giff_name;
    }

    public String getPrivilege_giff_thumb() {
        return privilege_giff_thumb;
    }

    public void setPrivilege_giff_thumb(String privilege_giff_thumb) {
        this.privilege_giff_thumb = privilege_giff_thumb;
    }

    public List<FansGroupBean> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<FansGroupBean> privilege) {
        this.privilege = privilege;
    }
}
