/*
 * Uses one class both for the whole lineup and for each player in it. The lineup bean fills the
 * list and manager fields, while a player bean fills name, logo and shirt number. Fields that a
 * role does not use keep their defaults: null for objects and 0 for shirt_number. Manager is a
 * separate nested holder for a coach's names.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * Basketball lineup. The match lineup fills the team lists and managers; each player in those
 * lists is itself a BasketballLineupBean with name, logo and shirt number.
 */
public class BasketballLineupBean {

    private String name;
    private String logo;
    /**
     * An int, so a player with no number set reads 0 and cannot be told apart from a player whose
     * shirt number is 0.
     */
    private int shirt_number;
    private List<BasketballLineupBean> home_first;  // five starters
    private List<BasketballLineupBean> away_first;
    /**
     * Bench players, in the same player form as the starters.
     */
    private List<BasketballLineupBean> home_substitute;
    private List<BasketballLineupBean> away_substitute;
    /**
     * Coach of each side; null when not set.
     */
    private Manager home_manager;
    private Manager away_manager;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getShirt_number() {
        return shirt_number;
    }

    public void setShirt_number(int shirt_number) {
        this.shirt_number = shirt_number;
    }

    /**
     * Returns the list itself, so editing it changes this lineup.
     */
    public List<BasketballLineupBean> getHome_first() {
        return home_first;
    }

    public void setHome_first(List<BasketballLineupBean> home_first) {
        this.home_first = home_first;
    }

    public List<BasketballLineupBean> getAway_first() {
        return away_first;
    }

    public void setAway_first(List<BasketballLineupBean> away_first) {
        this.away_first = away_first;
    }

    public List<BasketballLineupBean> getHome_substitute() {
        return home_substitute;
    }

    public void setHome_substitute(List<BasketballLineupBean> home_substitute) {
        this.home_substitute = home_substitute;
    }

    public List<BasketballLineupBean> getAway_substitute() {
        return away_substitute;
    }

    public void setAway_substitute(List<BasketballLineupBean> away_substitute) {
        this.away_substitute = away_substitute;
    }

    public Manager getHome_manager() {
        return home_manager;
    }

    public void setHome_manager(Manager home_manager) {
        this.home_manager = home_manager;
    }

    public Manager getAway_manager() {
        return away_manager;
    }

    public void setAway_manager(Manager away_manager) {
        this.away_manager = away_manager;
    }

    /**
     * A head coach, named in three languages.
     */
    public static class Manager {
        /**
         * The three names are held separately; choosing one by language is left to the reader.
         */
        private String name_zh;
        private String name_zht;
        private String name_en;

        public String getName_zh() {
            return name_zh;
        }

        public void setName_zh(String name_zh) {
            this.name_zh = name_zh;
        }

        public String getName_zht() {
            return name_zht;
        }

        public void setName_zht(String name_zht) {
            this.name_zht = name_zht;
        }

        public String getName_en() {
            return name_en;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }
    }
}
