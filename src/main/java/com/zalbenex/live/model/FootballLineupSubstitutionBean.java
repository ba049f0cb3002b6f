/*
 * Describes one substitution: the incoming player's id, name, shirt number and logo, the same four
 * for the outgoing player, and the minute. Fields are plain storage behind getters and setters.
 */
package com.zalbenex.live.model;

/**
 * 更换
 */
public class FootballLineupSubstitutionBean {
    /**
     * in_player_id : 1
     * in_player_name : Javier Aguirre
     * in_shirt_number : 16
     * in_player_logo : 验证
     * out_player_id : 18
     * out_player_name : Tejada Angel Amadeo Francisco Martinez
     * out_shirt_number : 31
     * out_player_logo : 12
     * minute : 46
     */

    private int in_player_id;
    /**
     * The in_ and out_ groups mirror each other field for field, so swapping the two sides means
     * changing all four fields of each.
     */
    private String in_player_logo;
    private String in_player_name;
    /**
     * Shirt numbers and ids are ints and read 0 when never set.
     */
    private int in_shirt_number;
    private int out_player_id;
    private String out_player_name;
    private int out_shirt_number;
    /**
     * Logo fields are strings stored as received, with no format check.
     */
    private String out_player_logo;
    /**
     * minute is text, not an int, so arithmetic or ordering on it needs parsing first. Compared as
     * text, the sample's "46" would sort before "5".
     */
    private String minute;

    public int getIn_player_id() {
        return in_player_id;
    }

    public void setIn_player_id(int in_player_id) {
        this.in_player_id = in_player_id;
    }

    public String getIn_player_name() {
        return in_player_name;
    }

    public void setIn_player_name(String in_player_name) {
        this.in_player_name = in_player_name;
    }

    public int getIn_shirt_number() {
        return in_shirt_number;
    }

    public void setIn_shirt_number(int in_shirt_number) {
        this.in_shirt_number = in_shirt_number;
    }

    public String getIn_player_logo() {
        return in_player_logo;
    }

    public void setIn_player_logo(String in_player_logo) {
        this.in_player_logo = in_player_logo;
    }

    public int getOut_player_id() {
        return out_player_id;
    }

    public void setOut_player_id(int out_player_id) {
        this.out_player_id = out_player_id;
    }

    public String getOut_player_name() {
        return out_player_name;
    }

    public void setOut_player_name(String out_player_name) {
        this.out_player_name = out_player_name;
    }

    public int getOut_shirt_number() {
        return out_shirt_number;
    }

    public void setOut_shirt_number(int out_shirt_number) {
        this.out_shirt_number = out_shirt_number;
    }

    public String getOut_player_logo() {
        return out_player_logo;
    }

    public void setOut_player_logo(String out_player_logo) {
        this.out_player_logo = out_player_logo;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }
}
