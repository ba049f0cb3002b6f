/*
 * Holds one lineup player's name, picture string, shirt number and position as set, with no
 * checks. An unset shirt_number reads 0, and position is kept as a plain string, so nothing here
 * rejects a value outside the four codes.
 */
package com.zalbenex.live.model;

/**
 * A football player in a match lineup.
 */
public class FootballLineupPlayerBean {

    private String name;
    private String logo;
    private int shirt_number;
    private String position;  // F, M, D or G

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
