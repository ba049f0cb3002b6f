/*
 * Holds a fan-group flag, fan level and color order together with two lists of NobelListBean
 * entries, each behind a plain getter and setter that store the value as given.
 */
package com.zalbenex.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, Java serialization writes the goard and color lists and their
 * entries along with the int fields, so those entries must also be serializable whenever an
 * instance is serialized.
 */
public class NobelBean implements Serializable {

    private int is_fansgroup;

    private int fans_level;

    private int color_order;

    private List<NobelListBean> goard;

    private List<NobelListBean> color;

    public List<NobelListBean> getGoard() {
        return goard;
    }

    public void setGoard(List<NobelListBean> goard) {
        this.goard = goard;
    }

    public List<NobelListBean> getColor() {
        return color;
    }

    public void setColor(List<NobelListBean> color) {
        this.color = color;
    }

    public int getIs_fansgroup() {
        return is_fansgroup;
    }

    public void setIs_fansgroup(int is_fansgroup) {
        this.is_fansgroup = is_fansgroup;
    }

    public int getFans_level() {
        return fans_level;
    }

    public void setFans_level(int fans_level) {
        this.fans_level = fans_level;
    }

    public int getColor_order() {
        return color_order;
    }

    public void setColor_order(int color_order) {
        this.color_order = color_order;
    }


}
