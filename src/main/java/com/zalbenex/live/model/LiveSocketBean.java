/*
 * One class carries every kind of room message, with type naming the kind. Fields for chat, gifts,
 * admin changes and silencing sit side by side, and any a message does not set stay null or 0.
 * Nothing here checks that type and the filled fields agree.
 */
package com.zalbenex.live.model;

/**
 * A live-room socket message (chat, gift, entering and leaving, admin, silence): who it is about
 * and what happened.
 */
public class LiveSocketBean {

    private String type;  // chat, gift, enterRoom, outRoom, startRoom; sealingStatu / setAdministrations apart
    /**
     * The user the message is about, such as the sender of a chat or the user made an admin or
     * silenced.
     */
    private int userId;
    private String user_nickname;
    private String content;
    /**
     * Check for empty before parsing it as a colour; it is also null if it is never set.
     */
    private String color;  // danmu colour, or empty
    private String badge;  // the sender's fans badge
    /**
     * These mirror GiftBean's id, giftname, gifticon and swf fields.
     */
    private int gift_id;
    private String giftname;
    private String gifticon;
    private String swf;
    /**
     * Only 1 is named, so treat any other value, including the 0 of a field that is never set, as
     * not made an admin.
     */
    private int is_admin;  // admin messages: 1 made an admin
    /**
     * The same rule applies here: only 1 is named as silenced.
     */
    private int is_silence;  // silence messages: 1 silenced

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIs_silence() {
        return is_silence;
    }

    public void setIs_silence(int is_silence) {
        this.is_silence = is_silence;
    }
}
