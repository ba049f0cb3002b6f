/*
 * Gathers the club information tab into one object. It holds scalar facts about the club plus four
 * lists that nest other model beans: squad groups, two transfer lists and honours. Setters store
 * the given reference and getters return it, so a list passed in is the same list handed back.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * The club information tab.
 */
public class ClubInfoBean {

    private String manager;
    private String country_name;
    private String country_logo;
    private String conference_name;
    /**
     * The one int among the scalars; an unset ranking reads 0, which cannot be told apart from a
     * real 0.
     */
    private int fifa_ranking;
    private String venue_name;
    /**
     * Player count and market value arrive as preformatted strings, separate from squad, and are
     * not recounted from the squad lists.
     */
    private String total_players_str;
    private String market_value;
    /**
     * Each element is a group whose own list holds its members. Counting everyone means summing
     * the inner list sizes, e.g. groups of 1, 5, 8 and 3 give 17.
     */
    private List<ClubLineupBean> squad;  // grouped by position
    /**
     * Both lists hold ClubTransferBean, so the field that holds an entry is the only thing
     * separating the two directions.
     */
    private List<ClubTransferBean> transfer_from;
    private List<ClubTransferBean> transfer_to;
    private List<ClubHonorBean> honor;

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry_logo() {
        return country_logo;
    }

    public void setCountry_logo(String country_logo) {
        this.country_logo = country_logo;
    }

    public String getConference_name() {
        return conference_name;
    }

    public void setConference_name(String conference_name) {
        this.conference_name = conference_name;
    }

    public int getFifa_ranking() {
        return fifa_ranking;
    }

    public void setFifa_ranking(int fifa_ranking) {
        this.fifa_ranking = fifa_ranking;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public String getTotal_players_str() {
        return total_players_str;
    }

    public void setTotal_players_str(String total_players_str) {
        this.total_players_str = total_players_str;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public List<ClubLineupBean> getSquad() {
        return squad;
    }

    public void setSquad(List<ClubLineupBean> squad) {
        this.squad = squad;
    }

    public List<ClubTransferBean> getTransfer_from() {
        return transfer_from;
    }

    public void setTransfer_from(List<ClubTransferBean> transfer_from) {
        this.transfer_from = transfer_from;
    }

    public List<ClubTransferBean> getTransfer_to() {
        return transfer_to;
    }

    public void setTransfer_to(List<ClubTransferBean> transfer_to) {
        this.transfer_to = transfer_to;
    }

    public List<ClubHonorBean> getHonor() {
        return honor;
    }

    public void setHonor(List<ClubHonorBean> honor) {
        this.honor = honor;
    }
}
