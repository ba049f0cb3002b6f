/*
 * Holds one exchange record as four plain values with getters and setters. money is a whole number
 * with no sign or range check, and create_time is unparsed text, so formatting and validation are
 * left to whoever displays the record.
 */
package com.zalbenex.live.model;

/**
 * A past exchange in the exchange mall.
 */
public class ExchangeRecordBean {

    private String name;
    private String img;
    private int money;  // coins spent
    private String create_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
