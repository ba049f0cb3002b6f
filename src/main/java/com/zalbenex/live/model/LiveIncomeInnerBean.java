/*
 * Holds one received gift as giver, gift name, price and count; the price is text and the count an
 * int, so a total such as 3 gifts at "10" coins needs parsing first: 3 × 10 = 30.
 */
package com.zalbenex.live.model;

/**
 * One gift received in a day of live income.
 */
public class LiveIncomeInnerBean {

    private String user_nickname;
    private String name;  // gift name
    private String needcoin;
    private int num;

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
