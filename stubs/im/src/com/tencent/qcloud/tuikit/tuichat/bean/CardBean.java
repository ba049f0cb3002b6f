// Stand-in for the UI kit's CardBean: the personal card carried by a custom message (see CustomMessageBean).
package com.tencent.qcloud.tuikit.tuichat.bean;

/** A card: the id, name and avatar of the user (or conversation) it shows. */
public class CardBean {
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
