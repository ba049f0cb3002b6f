package com.zalbenex.live.model;

/**
 * A coloured danmu (bullet chat) option.
 */
public class ColorMsgBean {

    private String name;
    private String color;
    private int order;  // locked while above the user's colour order
    private boolean select;  // chosen on screen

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
