/*
 * Pairs a list of Integer counts with a separate total; nothing here sums the list into total, so
 * each is set on its own.
 */
package com.zalbenex.live.model;

import java.util.List;

public class GoalDistributionBean {


    private List<Integer> scored;
    private int total;


    public List<Integer> getScored() {
        return scored;
    }

    public void setScored(List<Integer> scored) {
        this.scored = scored;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
