/*
 * Holds the server settings as plain fields, each with a getter and setter; nothing here compares
 * versions or decides on an update.
 */
package com.zalbenex.live.model;

/**
 * The app's settings from the server: the newest Android version and how to get it, whether
 * betting is on, and the addresses of the rules and agreements.
 */
public class ConfigBean {

    /**
     * A string, so comparing it with the installed version needs parsing by the caller; a plain
     * text compare ranks 1.10 below 1.9.
     */
    private String androidVersionMumber;
    /**
     * An int flag rather than a boolean; it reads 0 when never set.
     */
    private int androidMandatoryUpdateSandbox;
    private String androidDownloadText;
    private String androidDownloadUrl;
    /**
     * The betting switch is also an int and reads 0 when never set.
     */
    private int betting;
    /**
     * The three document addresses are strings stored as set, with no check of their form.
     */
    private String analysis_rules;
    private String user_agreement;
    private String privacy_policy;

    public String getAndroidVersionMumber() {
        return androidVersionMumber;
    }

    public void setAndroidVersionMumber(String androidVersionMumber) {
        this.androidVersionMumber = androidVersionMumber;
    }

    public int getAndroidMandatoryUpdateSandbox() {
        return androidMandatoryUpdateSandbox;
    }

    public void setAndroidMandatoryUpdateSandbox(int androidMandatoryUpdateSandbox) {
        this.androidMandatoryUpdateSandbox = androidMandatoryUpdateSandbox;
    }

    public String getAndroidDownloadText() {
        return androidDownloadText;
    }

    public void setAndroidDownloadText(String androidDownloadText) {
        this.androidDownloadText = androidDownloadText;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public int getBetting() {
        return betting;
    }

    public void setBetting(int betting) {
        this.betting = betting;
    }

    public String getAnalysis_rules() {
        return analysis_rules;
    }

    public void setAnalysis_rules(String analysis_rules) {
        this.analysis_rules = analysis_rules;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }
}
