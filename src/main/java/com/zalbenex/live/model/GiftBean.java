/*
 * Holds one gift's data as plain mutable fields behind getters and setters, with no validation or
 * logic of its own, so whatever a setter receives, null strings included, comes back unchanged
 * from the matching getter.
 */
package com.zalbenex.live.model;

/**
 * A live-room gift (also a backpack gift or a danmu background).
 */
public class GiftBean {

    private int id;
    private int type;
    private String giftname;
    private String gifticon;
    /**
     * Price in coins as a whole number; nothing here keeps it non-negative.
     */
    private int needcoin;
    private String swf;  // animation url
    /**
     * Starts as false on construction; setSelect only changes this object's flag and does not
     * clear it on any other gift.
     */
    private boolean select;  // chosen on screen

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getNeedcoin() {
        return needcoin;
    }

    public void setNeedcoin(int needcoin) {
        this.needcoin = needcoin;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
