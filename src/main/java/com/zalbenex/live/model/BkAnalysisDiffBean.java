/*
 * Keeps a label with three int values for each side, home and away, mirrored field for field; it
 * stores only what setters give it and derives nothing.
 */
package com.zalbenex.live.model;

/**
 * 存放差异数值
 */
public class BkAnalysisDiffBean {
    private int home_one;
    private int home_two;
    /**
     * home_num is stored on its own and nothing here computes it from home_one and home_two, so
     * whoever fills the bean decides how they relate; the same holds for the away fields.
     */
    private int home_num;
    private String name;
    private int away_one;
    private int away_two;
    private int away_num;


    public int getHome_one() {
        return home_one;
    }

    public void setHome_one(int home_one) {
        this.home_one = home_one;
    }

    public int getHome_two() {
        return home_two;
    }

    public void setHome_two(int home_two) {
        this.home_two = home_two;
    }

    public int getHome_num() {
        return home_num;
    }

    public void setHome_num(int home_num) {
        this.home_num = home_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAway_one() {
        return away_one;
    }

    public void setAway_one(int away_one) {
        this.away_one = away_one;
    }

    public int getAway_two() {
        return away_two;
    }

    public void setAway_two(int away_two) {
        this.away_two = away_two;
    }

    public int getAway_num() {
        return away_num;
    }

    public void setAway_num(int away_num) {
        this.away_num = away_num;
    }
}
