/*
 * One class serves both as the summary and as one invited user, so which fields matter depends on
 * where an instance is used. The fields an instance doesn't use simply stay null, or 0 for the
 * count. Getters return exactly what the setters stored, with no checks or derived values.
 */
package com.zalbenex.live.model;

/**
 * The distribution (referral) centre summary, and one invited user in its lists. Amounts are text.
 */
public class DistributionBean {

    /**
     * The four money fields are kept as text, so any sum or comparison needs parsing by the
     * caller. A null means the value was never set.
     */
    private String accumulated_income;
    private String today_income;
    private String wait_settle;
    private String withdrawal_balance;
    /**
     * The only numeric field, so it reads 0 when it was never set rather than null.
     */
    private int today_invitenum;
    private String avatar;
    private String user_nickname;
    private String agent_nickname;
    /**
     * create_time is plain text as well, and no date parsing or format check happens here.
     */
    private String create_time;

    public String getAccumulated_income() {
        return accumulated_income;
    }

    public void setAccumulated_income(String accumulated_income) {
        this.accumulated_income = accumulated_income;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public String getWait_settle() {
        return wait_settle;
    }

    public void setWait_settle(String wait_settle) {
        this.wait_settle = wait_settle;
    }

    public String getWithdrawal_balance() {
        return withdrawal_balance;
    }

    public void setWithdrawal_balance(String withdrawal_balance) {
        this.withdrawal_balance = withdrawal_balance;
    }

    public int getToday_invitenum() {
        return today_invitenum;
    }

    public void setToday_invitenum(int today_invitenum) {
        this.today_invitenum = today_invitenum;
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

    public String getAgent_nickname() {
        return agent_nickname;
    }

    public void setAgent_nickname(String agent_nickname) {
        this.agent_nickname = agent_nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
