/*
 * Groups season-level data for a competition: lists of clubs and of stage entries, one club under
 * divisions, counts, ids and text figures such as market value. Each value sits in a private field
 * with a getter and setter that store and return it as given, with no checks.
 */
package com.zalbenex.live.model;

import java.util.List;

public class LeagueStatusBean {

   /**
    * The setters for champion, promoter and best_formation keep the caller's list reference, so
    * later changes to that list show through the getters, and a list that was never set reads null
    * rather than empty.
    */
   private List<ClubBean> champion;

   private List<ClubBean> promoter;

   private List<LeagueStageBean> best_formation;

   private ClubBean divisions;


   /**
    * Market value and both player counts are Strings, while team_num, round and round_num are
    * ints, so any numeric use of the first three needs parsing by the caller.
    */
   private String market_value;

   private String total_players;

   private String foreign_players;

   private int team_num;

   private int round;

   private int round_num;

   private int country_id;

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    /**
     * Declared after its accessors, which Java allows; the position of a field has no effect on
     * behaviour.
     */
    private int sourceid;

    /**
     * An unset type reads 0, which is not among the codes listed in the comment.
     */
    private int type;//1:世界杯总决赛,11:欧冠总决赛,12:欧霸总决赛

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getTotal_players() {
        return total_players;
    }

    public void setTotal_players(String total_players) {
        this.total_players = total_players;
    }

    public String getForeign_players() {
        return foreign_players;
    }

    public void setForeign_players(String foreign_players) {
        this.foreign_players = foreign_players;
    }

    public int getTeam_num() {
        return team_num;
    }

    public void setTeam_num(int team_num) {
        this.team_num = team_num;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getRound_num() {
        return round_num;
    }

    public void setRound_num(int round_num) {
        this.round_num = round_num;
    }

    public List<ClubBean> getChampion() {
        return champion;
    }

    public void setChampion(List<ClubBean> champion) {
        this.champion = champion;
    }

    public List<ClubBean> getPromoter() {
        return promoter;
    }

    public void setPromoter(List<ClubBean> promoter) {
        this.promoter = promoter;
    }

    public ClubBean getDivisions() {
        return divisions;
    }

    public void setDivisions(ClubBean divisions) {
        this.divisions = divisions;
    }

    public List<LeagueStageBean> getBest_formation() {
        return best_formation;
    }

    public void setBest_formation(List<LeagueStageBean> best_formation) {
        this.best_formation = best_formation;
    }
}
