package com.zalbenex.live.model;

import java.io.Serializable;

/**
 * A guard or colour entry of NobelBean: a danmu colour with the fans level (order) it needs.
 */
public class NobelListBean implements Serializable {

    private String name;
    private String color;  // "#RRGGBB"
    private int order;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
