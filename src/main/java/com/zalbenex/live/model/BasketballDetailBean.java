/*
 * Holds every part of one basketball match page in plain fields, with getters and setters and no
 * logic of its own. Team names, logos and scores come in home and away pairs, and the quarter
 * lists, stat bars, statistics, leader lists and player lists are paired the same way. Unset
 * object fields stay null and unset ints stay 0, so a reader must test lists and nested beans
 * before using them.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * Detail of one basketball match: header, quarter scores, team statistics, leaders and players.
 */
public class BasketballDetailBean {

    /**
     * Numeric competition id; it reads 0 when not set.
     */
    private int competition_id;
    private int status_id;  // 2 to 9 in play, 10 ended, otherwise not started
    private String stage_info;
    /**
     * Logos are held as strings; this class does not load or check them.
     */
    private String home_team_name;
    private String away_team_name;
    private String home_team_logo;
    private String away_team_logo;
    /**
     * The totals are kept apart from the quarter lists, and nothing here checks that the quarters
     * add up to them.
     */
    private int home_score;
    private int away_score;
    private List<Integer> home_scores;  // four quarters then overtime (at least five entries)
    private List<Integer> away_scores;
    private List<Integer> home_data;  // small stat bars, read in pairs with away_data
    private List<Integer> away_data;
    /**
     * Full team statistics, one bean per side.
     */
    private BkMatchStatisticBean home_statistics;
    private BkMatchStatisticBean away_statistics;
    private List<BkMatchDataBean> scoresData;  // leaders: index 0 home, 1 away
    /**
     * Rebound and assist leaders, held in BkMatchDataBean lists like scoresData.
     */
    private List<BkMatchDataBean> rebounds;
    private List<BkMatchDataBean> assists;
    /**
     * Player lists per side.
     */
    private List<BkMatchPlayerBean> home_players;
    private List<BkMatchPlayerBean> away_players;
    private String time;  // "yyyy-MM-dd HH:mm", for the match page's header
    private int is_reserve;  // 1 the caller has reserved the match
    private String share_url;

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    /**
     * Read by the field's rule, 5 means in play, 10 means ended, and 1 or 11 means not started.
     */
    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStage_info() {
        return stage_info;
    }

    public void setStage_info(String stage_info) {
        this.stage_info = stage_info;
    }

    public String getHome_team_name() {
        return home_team_name;
    }

    public void setHome_team_name(String home_team_name) {
        this.home_team_name = home_team_name;
    }

    public String getAway_team_name() {
        return away_team_name;
    }

    public void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }

    public String getHome_team_logo() {
        return home_team_logo;
    }

    public void setHome_team_logo(String home_team_logo) {
        this.home_team_logo = home_team_logo;
    }

    public String getAway_team_logo() {
        return away_team_logo;
    }

    public void setAway_team_logo(String away_team_logo) {
        this.away_team_logo = away_team_logo;
    }

    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's change to it also changes this
     * bean.
     */
    public List<Integer> getHome_scores() {
        return home_scores;
    }

    public void setHome_scores(List<Integer> home_scores) {
        this.home_scores = home_scores;
    }

    public List<Integer> getAway_scores() {
        return away_scores;
    }

    public void setAway_scores(List<Integer> away_scores) {
        this.away_scores = away_scores;
    }

    /**
     * Entry i here pairs with entry i of away_data; nothing checks that the two lists have the
     * same length.
     */
    public List<Integer> getHome_data() {
        return home_data;
    }

    public void setHome_data(List<Integer> home_data) {
        this.home_data = home_data;
    }

    public List<Integer> getAway_data() {
        return away_data;
    }

    public void setAway_data(List<Integer> away_data) {
        this.away_data = away_data;
    }

    public BkMatchStatisticBean getHome_statistics() {
        return home_statistics;
    }

    /**
     * Stores the reference as given, so later changes to that object show through here.
     */
    public void setHome_statistics(BkMatchStatisticBean home_statistics) {
        this.home_statistics = home_statistics;
    }

    public BkMatchStatisticBean getAway_statistics() {
        return away_statistics;
    }

    public void setAway_statistics(BkMatchStatisticBean away_statistics) {
        this.away_statistics = away_statistics;
    }

    public List<BkMatchDataBean> getScoresData() {
        return scoresData;
    }

    public void setScoresData(List<BkMatchDataBean> scoresData) {
        this.scoresData = scoresData;
    }

    public List<BkMatchDataBean> getRebounds() {
        return rebounds;
    }

    public void setRebounds(List<BkMatchDataBean> rebounds) {
        this.rebounds = rebounds;
    }

    public List<BkMatchDataBean> getAssists() {
        return assists;
    }

    public void setAssists(List<BkMatchDataBean> assists) {
        this.assists = assists;
    }

    public List<BkMatchPlayerBean> getHome_players() {
        return home_players;
    }

    public void setHome_players(List<BkMatchPlayerBean> home_players) {
        this.home_players = home_players;
    }

    public List<BkMatchPlayerBean> getAway_players() {
        return away_players;
    }

    public void setAway_players(List<BkMatchPlayerBean> away_players) {
        this.away_players = away_players;
    }

    /**
     * Kept as text; nothing here parses it or checks its pattern.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Reads 0 when not set.
     */
    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
