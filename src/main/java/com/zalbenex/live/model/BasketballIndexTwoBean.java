/*
 * Holds one summary odds row as six strings, three early and three live, with getters and setters
 * only.
 */
package com.zalbenex.live.model;

/**
 * A summary odds value: host/early/guest are the early values, the plural names the live ones.
 */
public class BasketballIndexTwoBean {

    /**
     * Strings, so a missing value reads null, not 0.
     */
    private String host;
    private String early;
    private String guest;
    /**
     * Each plural field is the live counterpart of the singular field above it; hosts goes with
     * host.
     */
    private String hosts;
    private String earlys;
    private String guests;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getEarly() {
        return early;
    }

    public void setEarly(String early) {
        this.early = early;
    }

    public String getGuest() {
        return guest;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public String getHosts() {
        return hosts;
    }

    public void setHosts(String hosts) {
        this.hosts = hosts;
    }

    public String getEarlys() {
        return earlys;
    }

    public void setEarlys(String earlys) {
        this.earlys = earlys;
    }

    public String getGuests() {
        return guests;
    }

    public void setGuests(String guests) {
        this.guests = guests;
    }
}
