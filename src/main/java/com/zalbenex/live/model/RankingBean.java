/*
 * Holds one ranking row as three Strings; amount is kept as text, so the class does no sum, sort
 * or number check, and an unset field reads null.
 */
package com.zalbenex.live.model;

/**
 * A user in a live ranking.
 */
public class RankingBean {

    private String avatar;
    private String user_nickname;
    private String amount;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
