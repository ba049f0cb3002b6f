/*
 * Uses one class for both levels of a squad tree. A group instance uses position and list, and
 * each member in list uses the id, type, name and detail fields. The unused level's fields stay
 * null or 0.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A squad group (position "manager", "F", "M", "D" or goalkeepers, with its players in list); each
 * player is itself a ClubLineupBean.
 */
public class ClubLineupBean {

    private String position;
    private List<ClubLineupBean> list;
    private int sourceid;  // player id
    /**
     * type and shirt_number are set independently; an unset type reads 0, which is not 1.
     */
    private int type;  // 1 manager (no shirt number)
    private String name_zh;
    private String logo;
    /**
     * An int, so a missing shirt number and shirt 0 both read 0.
     */
    private int shirt_number;
    /**
     * Age and market value are text as set, not computed or parsed here.
     */
    private String age;
    private String nationality;
    private String market_value_str;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<ClubLineupBean> getList() {
        return list;
    }

    public void setList(List<ClubLineupBean> list) {
        this.list = list;
    }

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

    public int getShirt_number() {
        return shirt_number;
    }

    public void setShirt_number(int shirt_number) {
        this.shirt_number = shirt_number;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getMarket_value_str() {
        return market_value_str;
    }

    public void setMarket_value_str(String market_value_str) {
        this.market_value_str = market_value_str;
    }
}
