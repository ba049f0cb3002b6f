package com.zalbenex.live.model;

import java.util.List;

/**
 * A trophy a club or player has won, with the seasons it was won in.
 */
public class ClubHonorBean {

    private String logo;
    private String name_zh;
    private List<String> list;  // seasons

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
