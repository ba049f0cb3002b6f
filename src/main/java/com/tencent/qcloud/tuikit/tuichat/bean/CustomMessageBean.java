/*
 * Plain data holder for a custom message, made of an int type plus an optional red packet and an
 * optional card payload, each set and read through unchecked accessors.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class CustomMessageBean {
    private int type;
    private RedPacketBean redBag;
    private CardBean card;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RedPacketBean getRedBag() {
        return redBag;
    }

    public void setRedBag(RedPacketBean redBag) {
        this.redBag = redBag;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }
}
