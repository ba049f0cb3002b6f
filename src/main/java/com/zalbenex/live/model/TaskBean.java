/*
 * Holds either a task-centre task or a sign-in calendar day, so each screen reads only the fields
 * that fit its case. The rest keep their defaults of 0 or null, and every member is a plain
 * accessor with no logic.
 */
package com.zalbenex.live.model;

/**
 * A task of the task centre, or a day of the sign-in calendar.
 */
public class TaskBean {

    private int id;
    /**
     * An int with no constants defined here, so its values are set and read only by callers.
     */
    private int type;
    private String task;
    private String task_str;
    private String img;
    private int lz_num;  // reward coins
    private int tom_value;  // tomorrow's sign-in reward
    private int order;  // signed days
    /**
     * is_sign and is_complete are int flags, 0 by default, and complete_num is a plain count; the
     * class does not derive is_complete from complete_num or anything else.
     */
    private int is_sign;
    private int is_complete;
    private int complete_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getTask_str() {
        return task_str;
    }

    public void setTask_str(String task_str) {
        this.task_str = task_str;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLz_num() {
        return lz_num;
    }

    public void setLz_num(int lz_num) {
        this.lz_num = lz_num;
    }

    public int getTom_value() {
        return tom_value;
    }

    public void setTom_value(int tom_value) {
        this.tom_value = tom_value;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public int getComplete_num() {
        return complete_num;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }
}
