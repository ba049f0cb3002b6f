package com.zalbenex.live.model;

import java.io.Serializable;

/**
 * A red packet's detail as fetched when it is tapped in a chat, and one receiver in its result
 * list. Passed to the result screen in an Intent.
 */
public class RedPacketBean implements Serializable {

    private int id;  // the packet's id (in a detail)
    private String avatar;
    private String user_nickname;
    private String remark;
    private int is_receive;  // 1 the user already took a share
    private int is_snatched;  // 1 none left, 0 still open
    private String amount;
    private String addtime;
    private int is_max;  // 1 the largest share of a lucky packet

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public int getIs_snatched() {
        return is_snatched;
    }

    public void setIs_snatched(int is_snatched) {
        this.is_snatched = is_snatched;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getIs_max() {
        return is_max;
    }

    public void setIs_max(int is_max) {
        this.is_max = is_max;
    }
}
