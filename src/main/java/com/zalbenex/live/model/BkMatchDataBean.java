/*
 * Describes one player entry by id, value, name, logo, shirt number and title. It can also nest
 * two more instances of itself as homeData and awayData, so one object can act as a row holding a
 * home and an away entry.
 */
package com.zalbenex.live.model;

public class BkMatchDataBean {

    private int player_id;
    private int value;
    private String name;
    private String logo;
    private int shirt_number;
    private String title;
    /**
     * Both nested references start null. The class never walks the nesting, so its depth and shape
     * are left to whoever sets them.
     */
    private BkMatchDataBean homeData;
    private BkMatchDataBean awayData;

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BkMatchDataBean getHomeData() {
        return homeData;
    }

    public void setHomeData(BkMatchDataBean homeData) {
        this.homeData = homeData;
    }

    public BkMatchDataBean getAwayData() {
        return awayData;
    }

    public void setAwayData(BkMatchDataBean awayData) {
        this.awayData = awayData;
    }
}
