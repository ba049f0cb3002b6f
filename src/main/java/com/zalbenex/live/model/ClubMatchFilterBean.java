/*
 * Holds a short name and a season id. The id is kept as a String, unlike the int in
 * ClubScoreFilterBean, so moving ids between the two needs conversion.
 */
package com.zalbenex.live.model;

public class ClubMatchFilterBean {

    private String short_name_zh;
    private String season_id;

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }
}
