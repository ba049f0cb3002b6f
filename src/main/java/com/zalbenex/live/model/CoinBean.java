/*
 * Holds one recharge option as server fields plus one screen-side flag, with plain getters and
 * setters.
 */
package com.zalbenex.live.model;

/**
 * A recharge option on the charge screen.
 */
public class CoinBean {

    private int id;
    private String name;
    /**
     * A string, so sums or comparisons need parsing elsewhere.
     */
    private String money;
    /**
     * Stored beside give_str, which is not built from it here; a rate of 10 does not fill
     * give_str.
     */
    private int give_rate;  // bonus percentage, 0 none
    private String give_str;
    /**
     * Defaults to false. setSelect changes this instance alone, so keeping a single option
     * selected is up to the caller.
     */
    private boolean select;  // chosen on screen, not sent by the server

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getGive_rate() {
        return give_rate;
    }

    public void setGive_rate(int give_rate) {
        this.give_rate = give_rate;
    }

    public String getGive_str() {
        return give_str;
    }

    public void setGive_str(String give_str) {
        this.give_str = give_str;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
