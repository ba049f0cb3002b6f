package com.zalbenex.live.model;

/**
 * A scope (statistic category) of basketball leaders, e.g. points or rebounds.
 */
public class BkLeagueScopeBean {

    private int scope;
    private String name;

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
