package com.zalbenex.live.model;

public class ClubScoreFilterBean {

    private String short_name_zh;
    /**
     * An int here, while ClubMatchFilterBean keeps season_id as a String, so convert when moving a
     * value between them.
     */
    private int season_id;

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public int getSeason_id() {
        return season_id;
    }

    public void setSeason_id(int season_id) {
        this.season_id = season_id;
    }
}
