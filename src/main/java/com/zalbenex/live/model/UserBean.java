/*
 * Every member is a private field with a public getter and setter, and no method reads one field
 * to set another. Related values such as attention and fans_num, or balance and balances, may
 * therefore differ, and each must be updated on its own. The three UserHomeBean lists are stored
 * by reference: the getter returns the same list the setter was given, so editing it changes this
 * bean. When one instance is shared between screens, a setter called on it is seen by every holder
 * of that instance.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A user: the logged-in user (kept by CommonAppConfig) and other users' profiles, list rows
 * (fans, follows, team members, room admins, contacts). Each screen reads only some fields;
 * the rest stay 0 or null. Flags are ints where 1 means yes.
 */
public class UserBean {

    /**
     * id and uid are separate ints; the class keeps both and never copies one into the other, so a
     * caller must read the one its list fills. An unset one reads 0.
     */
    private int id;
    private int uid;
    /**
     * Kept as a String, apart from the int id and uid; nothing here converts between them.
     */
    private String long_id;  // ID shown on the profile page
    private String user_nickname;
    private String avatar;
    private String signature;
    private String exp_icon;  // level icon url
    /**
     * is_anchor, is_manage and is_guard are int flags, 0 by default, so an object that never
     * received them reads as none of the three.
     */
    private int is_anchor;
    private int is_manage;
    private int is_guard;
    /**
     * The default 0, for an object that never got this field, falls in the pending case.
     */
    private int is_channel;  // -1 may apply, 1 approved, other values pending
    /**
     * The default 0 equals submitted, so a UserBean that never received this field reads as
     * already submitted.
     */
    private int apply_status;  // expert application: 0 submitted, other values show the form
    private int is_defray_pass;  // 0 no pay password set
    /**
     * chatpermission, notice, im_notice and is_reply are int settings with no constants defined
     * here. is_reply and reply_content are stored apart and never checked against each other.
     */
    private int chatpermission;
    private int notice;
    private int im_notice;
    private int is_reply;
    private String reply_content;  // auto-reply text
    /**
     * The money fields use different types: balance, balances and income are Strings, while gold
     * is an int. The class converts none of them, so readers must parse the Strings; e.g. a
     * balances of "12.50" needs a decimal parse, because Integer.parseInt throws on it.
     */
    private String balance;
    private String balances;  // coins, a decimal string
    private int gold;
    private String income;
    private String create_time;
    /**
     * Being text, it must be parsed before use as a number, e.g. "30" to 30; a null or non-numeric
     * value makes such a parse throw.
     */
    private String create_time_str;  // days since joining, a number as text
    private String addtime;
    private String time_str;
    private String is_live_str;
    /**
     * attention holds the fan count and attention_num the follow count, while fans_num is a third
     * field. All three are kept separately, so a screen must read the one its response fills.
     */
    private int attention;  // fans
    private int attention_num;  // follows
    private int fans_num;
    /**
     * is_attention and is_follow are two flags kept apart from followed_id; setting one does not
     * change the others.
     */
    private int is_attention;
    private int is_follow;
    private int followed_id;
    private int is_administrations;
    /**
     * badge_show, contribution_show and hotlive_show are int flags stored apart from the lists
     * below. No flag is tied to a list, so a list can be non-empty while its flag reads 0.
     */
    private int badge_show;
    private int contribution_show;
    private int hotlive_show;
    /**
     * Because empty means none and null is the default when never set, a check for no badge has to
     * handle both.
     */
    private String badge_name;  // the badge of my fans group; empty when I have none
    /**
     * All three lists hold UserHomeBean entries and are null, not empty, until set, so a reader
     * must null-check before iterating.
     */
    private List<UserHomeBean> fansgroup;
    private List<UserHomeBean> contribution;
    private List<UserHomeBean> hotlive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getLong_id() {
        return long_id;
    }

    public void setLong_id(String long_id) {
        this.long_id = long_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getExp_icon() {
        return exp_icon;
    }

    public void setExp_icon(String exp_icon) {
        this.exp_icon = exp_icon;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getIs_channel() {
        return is_channel;
    }

    public void setIs_channel(int is_channel) {
        this.is_channel = is_channel;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public int getIs_defray_pass() {
        return is_defray_pass;
    }

    public void setIs_defray_pass(int is_defray_pass) {
        this.is_defray_pass = is_defray_pass;
    }

    public int getChatpermission() {
        return chatpermission;
    }

    public void setChatpermission(int chatpermission) {
        this.chatpermission = chatpermission;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getIm_notice() {
        return im_notice;
    }

    public void setIm_notice(int im_notice) {
        this.im_notice = im_notice;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalances() {
        return balances;
    }

    public void setBalances(String balances) {
        this.balances = balances;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public String getIs_live_str() {
        return is_live_str;
    }

    public void setIs_live_str(String is_live_str) {
        this.is_live_str = is_live_str;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getFollowed_id() {
        return followed_id;
    }

    public void setFollowed_id(int followed_id) {
        this.followed_id = followed_id;
    }

    public int getIs_administrations() {
        return is_administrations;
    }

    public void setIs_administrations(int is_administrations) {
        this.is_administrations = is_administrations;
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

    public String getBadge_name() {
        return badge_name;
    }

    public void setBadge_name(String badge_name) {
        this.badge_name = badge_name;
    }

    public List<UserHomeBean> getFansgroup() {
        return fansgroup;
    }

    public void setFansgroup(List<UserHomeBean> fansgroup) {
        this.fansgroup = fansgroup;
    }

    public List<UserHomeBean> getContribution() {
        return contribution;
    }

    public void setContribution(List<UserHomeBean> contribution) {
        this.contribution = contribution;
    }

    public List<UserHomeBean> getHotlive() {
        return hotlive;
    }

    public void setHotlive(List<UserHomeBean> hotlive) {
        this.hotlive = hotlive;
    }
}
