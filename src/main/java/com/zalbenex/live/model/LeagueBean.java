/*
 * Holds one competition's identity, its names in several forms, its logo and collection flag, plus
 * its seasons as a list of SeasonBean. The same type fills both list rows and the league header,
 * so season stays null unless it is set.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A competition (league or cup): entries of the data tab lists and the league page header with
 * its seasons.
 */
public class LeagueBean {

    /**
     * id and sourceid are separate fields and are not kept in sync here.
     */
    private int id;
    private int sourceid;  // competition id
    /**
     * The four name fields are stored independently; nothing here falls back from one to another
     * when one of them is null.
     */
    private String name;
    private String name_zh;
    private String name_en;
    private String short_name_zh;
    private String logo;
    /**
     * Text ready for display, not a number.
     */
    private String count_str;
    /**
     * An int flag; a field that is never set reads as 0.
     */
    private int is_collect;
    private List<SeasonBean> season;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCount_str() {
        return count_str;
    }

    public void setCount_str(String count_str) {
        this.count_str = count_str;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<SeasonBean> getSeason() {
        return season;
    }

    public void setSeason(List<SeasonBean> season) {
        this.season = season;
    }
}
