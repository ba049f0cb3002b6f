/*
 * Holds one income row through plain accessors; type is display text, while type2 is the numeric
 * switch between income and spending.
 */
package com.zalbenex.live.model;

/**
 * One row of the income detail list.
 */
public class IncomeBean {

    private String type;
    private int type2;  // 1 income (shown with +), otherwise spending
    /**
     * The amount stays text, so it is neither summed nor checked here.
     */
    private String change;
    /**
     * An int code kept beside the text amount; a field that is never set reads as 0.
     */
    private int currency;
    private String remark;
    private String addtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
