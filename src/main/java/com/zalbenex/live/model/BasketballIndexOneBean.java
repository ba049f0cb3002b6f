/*
 * Holds one company's odds row as seven strings: the company name, three early values and three
 * live values. No parsing happens here; readers convert the text themselves.
 */
package com.zalbenex.live.model;

/**
 * One odds row: a company with its early and live (scilicet) values, shared by the football and
 * basketball index tabs. Values are decimal numbers as text.
 */
public class BasketballIndexOneBean {

    private String company_name;
    /**
     * Early values in the column order host, early_early, guest; the scilicet_ fields below repeat
     * that order for the live values.
     */
    private String early_host;
    private String early_early;
    private String early_guest;
    private String scilicet_host;
    private String scilicet_early;
    private String scilicet_guest;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Text, so a missing value reads null rather than 0, and a reader parses it; "0.95" becomes
     * 0.95.
     */
    public String getEarly_host() {
        return early_host;
    }

    public void setEarly_host(String early_host) {
        this.early_host = early_host;
    }

    public String getEarly_early() {
        return early_early;
    }

    public void setEarly_early(String early_early) {
        this.early_early = early_early;
    }

    public String getEarly_guest() {
        return early_guest;
    }

    public void setEarly_guest(String early_guest) {
        this.early_guest = early_guest;
    }

    public String getScilicet_host() {
        return scilicet_host;
    }

    public void setScilicet_host(String scilicet_host) {
        this.scilicet_host = scilicet_host;
    }

    public String getScilicet_early() {
        return scilicet_early;
    }

    public void setScilicet_early(String scilicet_early) {
        this.scilicet_early = scilicet_early;
    }

    public String getScilicet_guest() {
        return scilicet_guest;
    }

    public void setScilicet_guest(String scilicet_guest) {
        this.scilicet_guest = scilicet_guest;
    }
}
