/*
 * Carries one chat group's fields through plain getters and setters; two identifiers sit side by
 * side, the numeric id and the string groupid, and callers must pick the one their lookup expects.
 */
package com.zalbenex.live.model;

/**
 * A chat group (discover groups, fans groups).
 */
public class GroupBean {

    private int id;
    private String groupid;  // IM group id
    private String name;
    private String img;
    private int num;  // members
    /**
     * Both flags are ints rather than booleans, and a field that is never set reads as 0.
     */
    private int is_join;
    private int is_show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
