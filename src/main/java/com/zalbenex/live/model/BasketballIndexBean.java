/*
 * Groups the basketball odds by market. Each of the three row lists is paired with a Summary whose
 * field has the same market name plus "_additional". It is a plain holder with no logic, and unset
 * lists and summaries read null.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * Basketball odds: per-company rows of three markets, each with a summary of highest, lowest and
 * (European only) average values.
 */
public class BasketballIndexBean {

    /**
     * Rows per company for this market; each row is a BasketballIndexOneBean.
     */
    private List<BasketballIndexOneBean> asia;
    private List<BasketballIndexOneBean> eu;
    private List<BasketballIndexOneBean> bs;
    /**
     * Summary of the rows in asia; eu_additional and bs_additional do the same for eu and bs.
     */
    private Summary asia_additional;
    private Summary eu_additional;
    private Summary bs_additional;

    public List<BasketballIndexOneBean> getAsia() {
        return asia;
    }

    public void setAsia(List<BasketballIndexOneBean> asia) {
        this.asia = asia;
    }

    public List<BasketballIndexOneBean> getEu() {
        return eu;
    }

    public void setEu(List<BasketballIndexOneBean> eu) {
        this.eu = eu;
    }

    public List<BasketballIndexOneBean> getBs() {
        return bs;
    }

    public void setBs(List<BasketballIndexOneBean> bs) {
        this.bs = bs;
    }

    public Summary getAsia_additional() {
        return asia_additional;
    }

    public void setAsia_additional(Summary asia_additional) {
        this.asia_additional = asia_additional;
    }

    public Summary getEu_additional() {
        return eu_additional;
    }

    public void setEu_additional(Summary eu_additional) {
        this.eu_additional = eu_additional;
    }

    public Summary getBs_additional() {
        return bs_additional;
    }

    public void setBs_additional(Summary bs_additional) {
        this.bs_additional = bs_additional;
    }

    /**
     * Summary rows of one market.
     */
    public static class Summary {
        /**
         * Each summary row is a BasketballIndexTwoBean holding early and live values.
         */
        private BasketballIndexTwoBean highest;
        private BasketballIndexTwoBean lowest;
        private BasketballIndexTwoBean average;

        public BasketballIndexTwoBean getHighest() {
            return highest;
        }

        public void setHighest(BasketballIndexTwoBean highest) {
            this.highest = highest;
        }

        public BasketballIndexTwoBean getLowest() {
            return lowest;
        }

        public void setLowest(BasketballIndexTwoBean lowest) {
            this.lowest = lowest;
        }

        /**
         * The average row reads null when not set, so a reader of a market without averages must
         * check it.
         */
        public BasketballIndexTwoBean getAverage() {
            return average;
        }

        public void setAverage(BasketballIndexTwoBean average) {
            this.average = average;
        }
    }
}
