package com.zalbenex.live.model;

import java.util.List;

/**
 * A stage of a league schedule (name_zh) with its rounds in list; each round is itself a
 * LeagueRoundBean (name, is_current).
 */
public class LeagueRoundBean {

    private int sourceid;
    private String name_zh;
    private String name;
    private int is_current;
    private int round;  // round number of a round entry
    private List<LeagueRoundBean> list;

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_current() {
        return is_current;
    }

    public void setIs_current(int is_current) {
        this.is_current = is_current;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public List<LeagueRoundBean> getList() {
        return list;
    }

    public void setList(List<LeagueRoundBean> list) {
        this.list = list;
    }
}
