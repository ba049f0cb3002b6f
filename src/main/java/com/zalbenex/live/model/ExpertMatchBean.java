/*
 * Holds one match as a plain data record: ids, short competition and team names, time strings,
 * status codes, prediction option blocks and nested lists, each reached through its own getter and
 * setter. Nothing is computed or checked, so a getter returns exactly what its setter last stored,
 * and each field starts at zero or null until set. Field names follow the snake_case keys of the
 * sample record in the class comment. Anything that maps those keys by name needs the fields to
 * keep that spelling.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 *  专家主页，推荐数据
 */
public class ExpertMatchBean {


    /**
     * sourceid : 1
     * match_id : 1
     * short_comp : 德甲
     * short_home : 科隆
     * short_away : 霍芬海姆
     * time : 2021-02-21 00:30:00
     * sun_moon : 月
     * status : 4
     * match_time : 2020-12-20 14:30:00
     * spf_ball : {"type":"胜|平|负","option":["发税发","baby","电风扇"]}
     * let_ball : {"type":"主队让球","option":"-1"}
     * exp_ball : {"type":"赔率","option":"1.5|2.5|3.5"}
     * playing_method : [{"interpret":"1.胜平负为员工价格第三方挖空变为身体发肤","method_type":1},{"interpret":"2.胜平负为大发噶","method_type":2}]
     * match_status : 1
     * match : [{"sourceid":1,"short_comp":"德甲","short_home":"科隆","short_away":"霍芬海姆","time":"2020-12-20 15:30:00","zalbenex_num":2,"fd_num":3}]
     */

    private int sourceid;
    /**
     * match_id and sourceid are separate ints that default to 0 when unset, so a zero id cannot be
     * told apart from a missing one.
     */
    private int match_id;
    private String short_comp;
    private String short_home;
    private String short_away;
    /**
     * time and match_time are text, and the sample writes them as year-month-day followed by
     * hours, minutes and seconds. Callers that need a date must parse them, and any string at all
     * is stored as given.
     */
    private String time;
    private String sun_moon;
    /**
     * status and match_status are independent int codes; no setter checks their range or keeps the
     * two in step.
     */
    private int status;
    private String match_time;
    /**
     * Each ExpertIndexBean field is a separate option block, and the sample shows each as an
     * object with a type label and an option value. Unset blocks are null, so check for null
     * before reading them.
     */
    private ExpertIndexBean spf_ball;
    private ExpertIndexBean let_ball;
    private ExpertIndexBean exp_ball;
    private int match_status;
    /**
     * Entries here are ExpertLotteryBean, not ExpertMatchBean. The sample shows zalbenex_num and
     * fd_num on each entry.
     */
    private List<ExpertLotteryBean> match;
    /**
     * Setters for this and the other list fields keep the caller's list object itself, so later
     * edits to that list show through the getter.
     */
    private List<Integer> moneyList;
    /**
     * home_logo and away_logo, like match_type below, are absent from the sample record and stay
     * null or 0 unless set.
     */
    private String home_logo;
    private String away_logo;


    private int match_type;

    /**
     * In the sample, each playing_method entry carries an interpret text and a method_type number,
     * held in list order.
     */
    private List<ExpertPlayMethod> playing_method;

    private ExpertIndexBean sf_ball;
    private ExpertIndexBean rf_ball;
    private ExpertIndexBean dxf_ball;
    /**
     * bf_ball, bqc_ball and sfc_ball hold PlanWfBean entries while jq_ball holds plain strings, so
     * code walking every option list must handle jq_ball on its own. Unset lists are null, not
     * empty.
     */
    private List<PlanWfBean> bf_ball;
    private List<PlanWfBean> bqc_ball;
    private List<String> jq_ball;
    private List<PlanWfBean> sfc_ball;


    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public String getShort_comp() {
        return short_comp;
    }

    public void setShort_comp(String short_comp) {
        this.short_comp = short_comp;
    }

    public String getShort_home() {
        return short_home;
    }

    public void setShort_home(String short_home) {
        this.short_home = short_home;
    }

    public String getShort_away() {
        return short_away;
    }

    public void setShort_away(String short_away) {
        this.short_away = short_away;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public ExpertIndexBean getSpf_ball() {
        return spf_ball;
    }

    public void setSpf_ball(ExpertIndexBean spf_ball) {
        this.spf_ball = spf_ball;
    }

    public ExpertIndexBean getLet_ball() {
        return let_ball;
    }

    public void setLet_ball(ExpertIndexBean let_ball) {
        this.let_ball = let_ball;
    }

    public ExpertIndexBean getExp_ball() {
        return exp_ball;
    }

    public void setExp_ball(ExpertIndexBean exp_ball) {
        this.exp_ball = exp_ball;
    }

    public List<ExpertPlayMethod> getPlaying_method() {
        return playing_method;
    }

    public void setPlaying_method(List<ExpertPlayMethod> playing_method) {
        this.playing_method = playing_method;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    /**
     * Returns the stored ExpertLotteryBean list itself, so a caller that changes its contents
     * changes this record.
     */
    public List<ExpertLotteryBean> getMatch() {
        return match;
    }

    public void setMatch(List<ExpertLotteryBean> match) {
        this.match = match;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    /**
     * Null until setMoneyList runs. Entries are Integer objects, so a single element may be null
     * and throw NullPointerException when unboxed.
     */
    public List<Integer> getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(List<Integer> moneyList) {
        this.moneyList = moneyList;
    }

    public ExpertIndexBean getSf_ball() {
        return sf_ball;
    }

    public void setSf_ball(ExpertIndexBean sf_ball) {
        this.sf_ball = sf_ball;
    }

    public ExpertIndexBean getRf_ball() {
        return rf_ball;
    }

    public void setRf_ball(ExpertIndexBean rf_ball) {
        this.rf_ball = rf_ball;
    }

    public ExpertIndexBean getDxf_ball() {
        return dxf_ball;
    }

    public void setDxf_ball(ExpertIndexBean dxf_ball) {
        this.dxf_ball = dxf_ball;
    }

    public List<PlanWfBean> getBf_ball() {
        return bf_ball;
    }

    public void setBf_ball(List<PlanWfBean> bf_ball) {
        this.bf_ball = bf_ball;
    }

    public List<PlanWfBean> getBqc_ball() {
        return bqc_ball;
    }

    public void setBqc_ball(List<PlanWfBean> bqc_ball) {
        this.bqc_ball = bqc_ball;
    }

    public List<String> getJq_ball() {
        return jq_ball;
    }

    public void setJq_ball(List<String> jq_ball) {
        this.jq_ball = jq_ball;
    }

    public List<PlanWfBean> getSfc_ball() {
        return sfc_ball;
    }

    public void setSfc_ball(List<PlanWfBean> sfc_ball) {
        this.sfc_ball = sfc_ball;
    }




}
