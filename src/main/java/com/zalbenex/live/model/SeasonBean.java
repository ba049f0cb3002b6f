/*
 * Holds one season's id, year, dates and progress, plus optional grouping and two lists of
 * BkLeagueScopeBean. Every member is a plain field with a getter and setter, and nothing is
 * checked or derived.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A season of a league or club.
 */
public class SeasonBean {

    private int sourceid;  // season id
    private String year;
    /**
     * Start and end times are Strings the class never parses, so nothing here checks that start
     * comes before end.
     */
    private String start_time;
    private String end_time;
    /**
     * A whole-number percent, e.g. 50 for half the season; nothing clamps it, so a value outside 0
     * to 100 passes through unchanged.
     */
    private int time_rate;  // percent of the season played
    /**
     * An int flag that sits beside group_name; the class does not tie the two together.
     */
    private int is_group;
    private String group_name;
    private List<BkLeagueScopeBean> best;  // basketball leader scopes
    private List<BkLeagueScopeBean> ranklist;

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTime_rate() {
        return time_rate;
    }

    public void setTime_rate(int time_rate) {
        this.time_rate = time_rate;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<BkLeagueScopeBean> getBest() {
        return best;
    }

    public void setBest(List<BkLeagueScopeBean> best) {
        this.best = best;
    }

    public List<BkLeagueScopeBean> getRanklist() {
        return ranklist;
    }

    public void setRanklist(List<BkLeagueScopeBean> ranklist) {
        this.ranklist = ranklist;
    }
}
