/*
 * Stores one prediction entry as many independent String and int fields plus five lists, two of
 * String and three of PlanWfBean. Getters return the list objects themselves, so changing a
 * returned list changes this bean, and each list is null until a setter gives it a value. No
 * method derives one field from another.
 */
package com.zalbenex.live.model;

import java.util.List;

public class ExpertLotteryBean {

    private String lottery;
    /**
     * match_time, match_type and lottery_type are plain ints; the class neither checks their
     * ranges nor maps them to text.
     */
    private int match_time;
    private int match_type;
    private int lottery_type;
    /**
     * forecast_result is a single String while forecast_result2 is a list of Strings; they are set
     * separately and nothing keeps them consistent.
     */
    private String forecast_result;
    /**
     * Each result field sits beside a field with the same prefix, spf beside spf_result and rq
     * beside rq_result; they are stored independently, so setting one leaves its partner
     * untouched.
     */
    private String spf_result;
    private String rq_result;
    private String spf;
    private String rq;
    private String result;
    /**
     * win, draw and lose are Strings, so any numbers they carry are not parsed or checked here.
     */
    private String win;
    private String draw;
    private String lose;
    private String str;
    private String short_home;
    private String short_away;
    /**
     * let_num and let_score are also text, held as given with no conversion to numbers.
     */
    private String let_num;
    private String let_score;
    /**
     * The setter stores the list reference passed in, so later changes the caller makes to that
     * list show through getForecast_result2.
     */
    private List<String> forecast_result2;
    /**
     * bf_ball, bqc_ball and sfc_ball hold PlanWfBean elements while jq_ball holds Strings; all
     * four are set and read independently and may be null or empty.
     */
    private List<PlanWfBean> bf_ball;
    private List<PlanWfBean> bqc_ball;
    private List<String> jq_ball;
    private List<PlanWfBean> sfc_ball;

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public int getMatch_time() {
        return match_time;
    }

    public void setMatch_time(int match_time) {
        this.match_time = match_time;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public String getForecast_result() {
        return forecast_result;
    }

    public void setForecast_result(String forecast_result) {
        this.forecast_result = forecast_result;
    }

    public String getSpf_result() {
        return spf_result;
    }

    public void setSpf_result(String spf_result) {
        this.spf_result = spf_result;
    }

    public String getRq_result() {
        return rq_result;
    }

    public void setRq_result(String rq_result) {
        this.rq_result = rq_result;
    }

    public String getSpf() {
        return spf;
    }

    public void setSpf(String spf) {
        this.spf = spf;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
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

    public String getLet_num() {
        return let_num;
    }

    public void setLet_num(String let_num) {
        this.let_num = let_num;
    }

    public String getLet_score() {
        return let_score;
    }

    public void setLet_score(String let_score) {
        this.let_score = let_score;
    }

    public List<String> getForecast_result2() {
        return forecast_result2;
    }

    public void setForecast_result2(List<String> forecast_result2) {
        this.forecast_result2 = forecast_result2;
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
