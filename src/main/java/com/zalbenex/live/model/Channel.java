package com.zalbenex.live.model;

/**
 * A hot competition entry of the match search page; its name is searched when it is tapped.
 */
public class Channel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
