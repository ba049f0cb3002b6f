/*
 * Holds both sides' lineup data in parallel home_ and away_ fields, with no logic and no
 * cross-checks. Starters are a list of lists, while the bench, substitutions and injuries are flat
 * lists. All of them are stored and returned by reference, so any may be null or empty, and
 * changes made by a caller are shared. The coaches use the nested Manager type.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A football match lineup: formations, starters by line, bench, substitutions, injuries and
 * coaches.
 */
public class FootballLineupBean {

    /**
     * Formation is free text, so a value such as 4-4-2 is not checked against the number of inner
     * starter lists or their lengths.
     */
    private String home_formation;
    private String away_formation;
    /**
     * Reading one starter takes two indexes, line then position, so on a line of three players
     * get(i).get(3) is out of range. Inner lists can differ in length.
     */
    private List<List<FootballLineupPlayerBean>> home_player_first;  // starters, one list per line
    private List<List<FootballLineupPlayerBean>> away_player_first;
    /**
     * The two benches are independent and can differ in length, for example 7 home and 9 away, so
     * a screen pairing them row by row must expect a missing player on one side.
     */
    private List<FootballLineupPlayerBean> home_player;  // bench
    private List<FootballLineupPlayerBean> away_player;
    /**
     * Substitutions use their own bean type, unlike the other lists, which hold
     * FootballLineupPlayerBean.
     */
    private List<FootballLineupSubstitutionBean> home_substitution;
    private List<FootballLineupSubstitutionBean> away_substitution;
    /**
     * Injured players reuse the player bean, so shirt_number reads 0 and position reads null when
     * those values were not set.
     */
    private List<FootballLineupPlayerBean> home_injury;
    private List<FootballLineupPlayerBean> away_injury;
    /**
     * Either coach may be null, so check it before calling its getters.
     */
    private Manager home_manager;
    private Manager away_manager;

    public String getHome_formation() {
        return home_formation;
    }

    public void setHome_formation(String home_formation) {
        this.home_formation = home_formation;
    }

    public String getAway_formation() {
        return away_formation;
    }

    public void setAway_formation(String away_formation) {
        this.away_formation = away_formation;
    }

    public List<List<FootballLineupPlayerBean>> getHome_player_first() {
        return home_player_first;
    }

    public void setHome_player_first(List<List<FootballLineupPlayerBean>> home_player_first) {
        this.home_player_first = home_player_first;
    }

    public List<List<FootballLineupPlayerBean>> getAway_player_first() {
        return away_player_first;
    }

    public void setAway_player_first(List<List<FootballLineupPlayerBean>> away_player_first) {
        this.away_player_first = away_player_first;
    }

    public List<FootballLineupPlayerBean> getHome_player() {
        return home_player;
    }

    public void setHome_player(List<FootballLineupPlayerBean> home_player) {
        this.home_player = home_player;
    }

    public List<FootballLineupPlayerBean> getAway_player() {
        return away_player;
    }

    public void setAway_player(List<FootballLineupPlayerBean> away_player) {
        this.away_player = away_player;
    }

    public List<FootballLineupSubstitutionBean> getHome_substitution() {
        return home_substitution;
    }

    public void setHome_substitution(List<FootballLineupSubstitutionBean> home_substitution) {
        this.home_substitution = home_substitution;
    }

    public List<FootballLineupSubstitutionBean> getAway_substitution() {
        return away_substitution;
    }

    public void setAway_substitution(List<FootballLineupSubstitutionBean> away_substitution) {
        this.away_substitution = away_substitution;
    }

    public List<FootballLineupPlayerBean> getHome_injury() {
        return home_injury;
    }

    public void setHome_injury(List<FootballLineupPlayerBean> home_injury) {
        this.home_injury = home_injury;
    }

    public List<FootballLineupPlayerBean> getAway_injury() {
        return away_injury;
    }

    public void setAway_injury(List<FootballLineupPlayerBean> away_injury) {
        this.away_injury = away_injury;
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
         * Each name variant is stored separately and may be null, so a caller picking one by
         * language needs its own fallback.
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
