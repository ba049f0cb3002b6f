package com.zalbenex.live.model;

import java.io.Serializable;

/**
 * A short-video category; lists of them are passed between screens in Intents.
 */
public class VideoClassifyBean implements Serializable {

    private int id;
    private String name;
    private String icon;
    private boolean add;  // in the user's chosen categories

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
