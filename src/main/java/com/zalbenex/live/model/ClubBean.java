package com.zalbenex.live.model;

import java.util.List;

/**
 * A club (team): the club page header with its seasons, and club entries in league status
 * lists (champions, promoted and relegated teams).
 */
public class ClubBean {

    private int sourceid;  // team id
    private int type;  // champions list: 0 defending champion, otherwise most titles
    private String name_zh;
    private String name_en;
    private String logo;
    private String team_name;
    private String team_logo;
    private String num;  // titles count, formatted into a sentence
    private List<SeasonBean> season;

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

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<SeasonBean> getSeason() {
        return season;
    }

    public void setSeason(List<SeasonBean> season) {
        this.season = season;
    }
}
