/*
 * Holds one past guess as display-ready fields: who placed it, the question and the chosen option,
 * the stake and its outcome; every field is set and read through plain accessors with no checks.
 */
package com.zalbenex.live.model;

/**
 * A past guess (bet) of a user.
 */
public class GuessRecordBean {

    private String avatar;
    private String user_nickname;
    private String guess_title;
    private String guess_option;
    /**
     * Kept as text, so it is shown as given and no arithmetic is done on it here.
     */
    private String guess_proportion;
    private int amount;
    /**
     * An int code for the outcome whose meanings this class does not define; a field that is never
     * set reads as 0.
     */
    private int result;
    /**
     * Time as text, so no date parsing or time-zone handling happens here.
     */
    private String addtime;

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

    public String getGuess_title() {
        return guess_title;
    }

    public void setGuess_title(String guess_title) {
        this.guess_title = guess_title;
    }

    public String getGuess_option() {
        return guess_option;
    }

    public void setGuess_option(String guess_option) {
        this.guess_option = guess_option;
    }

    public String getGuess_proportion() {
        return guess_proportion;
    }

    public void setGuess_proportion(String guess_proportion) {
        this.guess_proportion = guess_proportion;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
