/*
 * Wraps one float. The setter takes an int, which Java widens, so setValue(3) stores 3.0f and
 * fractional values can come only from the constructor.
 */
package com.zalbenex.live.model;

public class DimensionBean {

    private float value;

    public DimensionBean(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
