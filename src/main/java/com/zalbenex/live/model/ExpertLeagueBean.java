/*
 * Pairs a short name with a selection flag that starts false; the flag's accessors are isSelect
 * and setSelect, so its bean property name is select.
 */
package com.zalbenex.live.model;

public class ExpertLeagueBean {

    private String short_name_zh;

    private boolean isSelect;

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
