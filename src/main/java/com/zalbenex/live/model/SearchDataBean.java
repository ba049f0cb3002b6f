/*
 * Holds one data-tab search hit as flat fields with plain accessors and no logic; type tells the
 * sport apart, and no field here says whether the hit is a competition, team or player.
 */
package com.zalbenex.live.model;

/**
 * A search result of the data tab: a competition, team or player (type 0 football, 1 basketball).
 */
public class SearchDataBean {

    private int sourceid;
    private int type;
    private String name_zh;
    private String logo;
    /**
     * Age is a String, not an int, so it is shown as given; it and position_str stay null when
     * unset.
     */
    private String age;
    private String position_str;

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPosition_str() {
        return position_str;
    }

    public void setPosition_str(String position_str) {
        this.position_str = position_str;
    }
}
