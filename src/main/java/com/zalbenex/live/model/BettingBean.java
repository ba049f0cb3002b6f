/*
 * Holds one bet's state in mutable fields, each with a public getter and setter, and does no
 * checking or computing. Totals, odds and the result are kept exactly as set. Ints start at 0 and
 * strings at null until set, so a fresh instance reads as an open bet with no title and no
 * options.
 */
package com.zalbenex.live.model;

/**
 * A live-room guess (bet) with two options.
 */
public class BettingBean {

    private int id;
    private String title;
    private int num;  // people who joined
    /**
     * A plain count rather than a timestamp, and nothing here counts it down; 125 means 2 minutes
     * 5 seconds.
     */
    private int end_time;  // seconds left
    private int result;  // 0 open, 1 option one won, 2 option two won
    private String option1;
    private String option2;
    /**
     * Stake totals per option are whole ints, kept apart from the odds strings, which are not
     * derived from them here.
     */
    private int option1_money;
    private int option2_money;
    private String proportion1;  // odds
    private String proportion2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public int getOption1_money() {
        return option1_money;
    }

    public void setOption1_money(int option1_money) {
        this.option1_money = option1_money;
    }

    public int getOption2_money() {
        return option2_money;
    }

    public void setOption2_money(int option2_money) {
        this.option2_money = option2_money;
    }

    public String getProportion1() {
        return proportion1;
    }

    public void setProportion1(String proportion1) {
        this.proportion1 = proportion1;
    }

    public String getProportion2() {
        return proportion2;
    }

    public void setProportion2(String proportion2) {
        this.proportion2 = proportion2;
    }
}
