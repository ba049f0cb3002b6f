/*
 * Holds six odds values as strings, exactly as set, with no parsing. A caller doing arithmetic
 * must convert them and handle null or non-numeric text itself.
 */
package com.zalbenex.live.model;

/**
 * Odds of a match offered to an expert publishing a plan. Values are numbers as text.
 */
public class ExpertIndexBean {

    private String win;
    private String draw;
    private String lose;
    /**
     * The last three values are strings like the odds above and are not checked against one
     * another; for example, nothing ties preset_score to let_score.
     */
    private String let_num;
    private String let_score;
    private String preset_score;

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

    public String getPreset_score() {
        return preset_score;
    }

    public void setPreset_score(String preset_score) {
        this.preset_score = preset_score;
    }
}
