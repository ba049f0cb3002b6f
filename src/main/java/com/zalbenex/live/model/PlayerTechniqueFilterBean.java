package com.zalbenex.live.model;

import java.util.List;

/**
 * A competition filter of a player's technical statistics with its seasons in list; each season
 * is itself a PlayerTechniqueFilterBean (sourceid, year).
 */
public class PlayerTechniqueFilterBean {

    private String name;
    private String year;
    private int sourceid;
    private List<PlayerTechniqueFilterBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public List<PlayerTechniqueFilterBean> getList() {
        return list;
    }

    public void setList(List<PlayerTechniqueFilterBean> list) {
        this.list = list;
    }
}
