/*
 * Holds win statistics for one competition, keyed by its short name: a total count, a win count
 * and a win rate, each stored and returned unchanged.
 */
package com.zalbenex.live.model;

/*
*  赛事排行
*/
public class ExpertScoreBean {
    /**
     * short_comp : 德甲
     * tonum : 5
     * winnum : 5
     * win_rate : 50
     */

    private String short_comp;
    private int tonum;
    private int winnum;
    /**
     * win_rate is an int supplied from outside, not worked out from tonum and winnum here.
     */
    private int win_rate;

    public String getShort_comp() {
        return short_comp;
    }

    public void setShort_comp(String short_comp) {
        this.short_comp = short_comp;
    }

    public int getTonum() {
        return tonum;
    }

    public void setTonum(int tonum) {
        this.tonum = tonum;
    }

    public int getWinnum() {
        return winnum;
    }

    public void setWinnum(int winnum) {
        this.winnum = winnum;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }
}
