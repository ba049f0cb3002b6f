/*
 * Holds five int show settings, for attention, fans, badge, contribution and hot live, each behind
 * a plain getter and setter. No code here gives the values a meaning, and every field reads 0
 * until set, so an instance built without data has all five at 0.
 */
package com.zalbenex.live.model;

public class PrivacySettingBean {

   private int attention_show;

   private int fans_show;

   private int badge_show;

   private int  contribution_show;

   private int hotlive_show;

    public int getAttention_show() {
        return attention_show;
    }

    public void setAttention_show(int attention_show) {
        this.attention_show = attention_show;
    }

    public int getFans_show() {
        return fans_show;
    }

    public void setFans_show(int fans_show) {
        this.fans_show = fans_show;
    }

    public int getBadge_show() {
        return badge_show;
    }

    public void setBadge_show(int badge_show) {
        this.badge_show = badge_show;
    }

    public int getContribution_show() {
        return contribution_show;
    }

    public void setContribution_show(int contribution_show) {
        this.contribution_show = contribution_show;
    }

    public int getHotlive_show() {
        return hotlive_show;
    }

    public void setHotlive_show(int hotlive_show) {
        this.hotlive_show = hotlive_show;
    }
}
