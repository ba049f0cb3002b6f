/*
 * Holds a red packet's int id and free-text remark with unchecked getters and setters, and an id
 * that was never set reads as zero.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class RedPacketBean {
    private int redBagId;
    private String remark;

    public int getRedBagId() {
        return redBagId;
    }

    public void setRedBagId(int redBagId) {
        this.redBagId = redBagId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
