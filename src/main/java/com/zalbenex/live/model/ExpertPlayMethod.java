package com.zalbenex.live.model;

/**
 * A play method (bet type) of a match in plan publishing.
 */
public class ExpertPlayMethod {

    private int type;
    private String str;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
