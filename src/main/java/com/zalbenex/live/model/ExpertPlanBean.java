/*
 * Holds one expert recommendation plan as a plain data record: plan identity and title, price and
 * view counts, result and win statistics, author display fields, nested match lists, reason and
 * analysis text with image lists, payment, follow and review state, and share links. Each field is
 * reached only through its own getter and setter, which store and return values unchanged. The
 * record nests ExpertMatchBean lists in match and list, and its own type in recommend, so one plan
 * can carry further plans.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * 推荐信息  这里是分享专家A,专家B,专家C
 */
public class ExpertPlanBean {


    /**
     * id : 1
     * title : 恒丰银行VS广州富力
     * type : 1
     * expert_id : 1
     * money : 3
     * seenumber : 494
     * result : 0
     * winnum : 35
     * tonum : 78
     * win_rate : 45
     * rednum : 10
     */


    private int id;
    /**
     * uid is held apart from id and expert_id; all three default to 0 when unset.
     */
    private int uid;
    private String title;
    private int type;
    private int expert_id;
    /**
     * money and seenumber are plain ints with no unit or bound enforced by this class.
     */
    private int money;
    private int seenumber;
    /**
     * result is the one Integer among the counters, so it can be null to mark a missing value,
     * while winnum, tonum and the other ints fall back to 0.
     */
    private Integer result;
    private String dynamics_nickname;
    private String dynamics_avatar;
    private String dynamics_introduction;
    /**
     * winnum, tonum, win_rate and rednum are stored as received; nothing here derives win_rate
     * from the two counts.
     */
    private int winnum;
    private int tonum;
    private int win_rate;
    private int rednum;
    /**
     * time is text while start_time further down is an int, so the two cannot be swapped for each
     * other.
     */
    private String time;
    private String sun_moon;
    /**
     * match and list share the element type ExpertMatchBean but are separate fields, and filling
     * one leaves the other null.
     */
    private List<ExpertMatchBean> match;
    private List<Integer> nearForecastnum;
    private List<ExpertMatchBean> list;  //专家的推荐
    private int is_web;  //是否可以跳转详情
    private String reason;  //专家原因
    private List<String> reason_img;
    private String expert_analysis;  //专家分析
    private List<String> analysis_img;
    private ExpertSaiDanBean sunning;
    /**
     * recommend nests ExpertPlanBean inside ExpertPlanBean, so the chain goes as deep as the data
     * supplied. Code walking it recursively has to stop at null or empty lists.
     */
    private List<ExpertPlanBean> recommend;
    /**
     * is_payment, is_follow, is_web and pay_status are int flags, and no setter restricts them to
     * particular values.
     */
    private int is_payment;  //是否购买推荐
    private int start_time;
    private List<String> user_expert_in;
    private int is_follow;
    private int status;
    /**
     * reject_reason and change are free text, null until set.
     */
    private String reject_reason;
    private String change;



    private int pay_status;  //支付状态
    /**
     * qrcodeUrl and shareUrl do not appear in the sample record; this class only stores them and
     * never builds them.
     */
    private String qrcodeUrl;
    private String shareUrl;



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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(int expert_id) {
        this.expert_id = expert_id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getSeenumber() {
        return seenumber;
    }

    public void setSeenumber(int seenumber) {
        this.seenumber = seenumber;
    }

    /**
     * Callers unboxing this into an int get a NullPointerException while the field is still null,
     * which it is until setResult runs.
     */
    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getDynamics_nickname() {
        return dynamics_nickname;
    }

    public void setDynamics_nickname(String dynamics_nickname) {
        this.dynamics_nickname = dynamics_nickname;
    }

    public String getDynamics_avatar() {
        return dynamics_avatar;
    }

    public void setDynamics_avatar(String dynamics_avatar) {
        this.dynamics_avatar = dynamics_avatar;
    }

    public String getDynamics_introduction() {
        return dynamics_introduction;
    }

    public void setDynamics_introduction(String dynamics_introduction) {
        this.dynamics_introduction = dynamics_introduction;
    }

    public int getWinnum() {
        return winnum;
    }

    public void setWinnum(int winnum) {
        this.winnum = winnum;
    }

    public int getTonum() {
        return tonum;
    }

    public void setTonum(int tonum) {
        this.tonum = tonum;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }

    public int getRednum() {
        return rednum;
    }

    public void setRednum(int rednum) {
        this.rednum = rednum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSun_moon() {
        return sun_moon;
    }

    public void setSun_moon(String sun_moon) {
        this.sun_moon = sun_moon;
    }

    public List<ExpertMatchBean> getMatch() {
        return match;
    }

    public void setMatch(List<ExpertMatchBean> match) {
        this.match = match;
    }

    public List<Integer> getNearForecastnum() {
        return nearForecastnum;
    }

    public void setNearForecastnum(List<Integer> nearForecastnum) {
        this.nearForecastnum = nearForecastnum;
    }

    public List<ExpertMatchBean> getList() {
        return list;
    }

    public void setList(List<ExpertMatchBean> list) {
        this.list = list;
    }

    public int getIs_web() {
        return is_web;
    }

    public void setIs_web(int is_web) {
        this.is_web = is_web;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getReason_img() {
        return reason_img;
    }

    public void setReason_img(List<String> reason_img) {
        this.reason_img = reason_img;
    }

    public String getExpert_analysis() {
        return expert_analysis;
    }

    public void setExpert_analysis(String expert_analysis) {
        this.expert_analysis = expert_analysis;
    }

    public List<String> getAnalysis_img() {
        return analysis_img;
    }

    public void setAnalysis_img(List<String> analysis_img) {
        this.analysis_img = analysis_img;
    }

    public ExpertSaiDanBean getSunning() {
        return sunning;
    }

    public void setSunning(ExpertSaiDanBean sunning) {
        this.sunning = sunning;
    }

    /**
     * Returns the nested list itself, so changes made through it alter this plan.
     */
    public List<ExpertPlanBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ExpertPlanBean> recommend) {
        this.recommend = recommend;
    }

    public int getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(int is_payment) {
        this.is_payment = is_payment;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public List<String> getUser_expert_in() {
        return user_expert_in;
    }

    public void setUser_expert_in(List<String> user_expert_in) {
        this.user_expert_in = user_expert_in;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }


    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Stores whatever string is passed, with no format check.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
