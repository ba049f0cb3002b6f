/*
 * Holds one named ability value of a player; value is an int and reads 0 when never set, and name
 * stays null.
 */
package com.zalbenex.live.model;

/**
 * One ability of a player's radar chart.
 */
public class PlayerAbilityBean {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
