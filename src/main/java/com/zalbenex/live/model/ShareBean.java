/*
 * Holds a single url String for an invitation share, null until set.
 */
package com.zalbenex.live.model;

/**
 * Invitation share data.
 */
public class ShareBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
