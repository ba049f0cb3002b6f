/*
 * Pairs one date string with a list of inner income entries; the setter keeps the given list
 * reference, and nothing here sorts or checks it.
 */
package com.zalbenex.live.model;

import java.util.List;

public class LiveIncomeBean {

    private String adddate;
    private List<LiveIncomeInnerBean> list;

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public List<LiveIncomeInnerBean> getList() {
        return list;
    }

    public void setList(List<LiveIncomeInnerBean> list) {
        this.list = list;
    }
}
