/*
 * Pairs a first count with a first_rate value, both ints that read 0 until set and are stored
 * without any check.
 */
package com.zalbenex.live.model;

public class PlayerTechniqueFirstBean {

    private int first;

    private int first_rate;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getFirst_rate() {
        return first_rate;
    }

    public void setFirst_rate(int first_rate) {
        this.first_rate = first_rate;
    }
}
