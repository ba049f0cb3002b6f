package com.zalbenex.live.model;

import java.util.List;

/**
 * The user's level page (levelid, exp, privileges) and one privilege in its lists.
 */
public class LevelPrivilegeBean {

    private String levelid;
    private String name;  // a privilege's or a level's gift pack name
    private String img;  // a privilege's icon or a level's badge
    private int exp;  // exp needed for the next level
    private int current_exp;
    private List<LevelPrivilegeBean> list;
    private List<LevelPrivilegeBean> level_list;

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getCurrent_exp() {
        return current_exp;
    }

    public void setCurrent_exp(int current_exp) {
        this.current_exp = current_exp;
    }

    public List<LevelPrivilegeBean> getList() {
        return list;
    }

    public void setList(List<LevelPrivilegeBean> list) {
        this.list = list;
    }

    public List<LevelPrivilegeBean> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelPrivilegeBean> level_list) {
        this.level_list = level_list;
    }
}
