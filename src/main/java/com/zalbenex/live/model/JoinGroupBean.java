/*
 * Describes a group and, through the same type, each person in its member and admin_member lists,
 * so the structure nests one level. Which fields are filled depends on the shape, and any field
 * that is never set stays null. All access goes through plain getters and setters with no checks.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A group as shown before joining it, and one member in its member lists.
 */
public class JoinGroupBean {

    private String name;
    private String faceUrl;
    private String type;  // IM group type, e.g. Public
    private String notification;
    /**
     * The counts are kept as text rather than ints, so they are shown as given and are not checked
     * against the sizes of the lists below.
     */
    private String member_num;
    private String admin_num;
    private String avatar;
    /**
     * The lists are stored and returned by reference, so changes made through a returned list show
     * up in this object.
     */
    private List<JoinGroupBean> member;
    private List<JoinGroupBean> admin_member;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getAdmin_num() {
        return admin_num;
    }

    public void setAdmin_num(String admin_num) {
        this.admin_num = admin_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<JoinGroupBean> getMember() {
        return member;
    }

    public void setMember(List<JoinGroupBean> member) {
        this.member = member;
    }

    public List<JoinGroupBean> getAdmin_member() {
        return admin_member;
    }

    public void setAdmin_member(List<JoinGroupBean> admin_member) {
        this.admin_member = admin_member;
    }
}
