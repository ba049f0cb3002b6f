/*
 * Holds one match card's data as plain mutable fields with getters and setters and no logic,
 * shared by football and basketball rows, which type tells apart. Several values come as ready
 * text: status_str, match_time_str and match_str sit beside the raw status and time, and nothing
 * keeps the text and the codes in step. Scores are strings but ranks and card counts are ints, so
 * an absent score reads null while an absent count reads 0. The anchor field links a LiveBean.
 */
package com.zalbenex.live.model;

/**
 * A match card in the schedule, reserve and live preview lists (type 0 football, otherwise
 * basketball).
 */
public class FootballMatchBean {

    /**
     * id and type default to 0, so an unset bean reads as football under the type rule.
     */
    private int id;
    /**
     * Any value other than 0 counts as basketball, not just one specific code, so a new sport code
     * would fall into the basketball branch.
     */
    private int type;
    /**
     * status is the raw code and status_str is its text. They are set separately and can disagree
     * if only one is updated.
     */
    private int status;
    private String status_str;
    /**
     * time, match_time_str and match_str are three independent strings, and none is parsed from or
     * derived from another here.
     */
    private String time;
    private String match_time_str;
    private String match_str;
    private String stage_info;
    /**
     * Held as text. Converting it, for example with Color.parseColor on "#1E90FF", throws for a
     * null or malformed value, so a caller must guard the conversion.
     */
    private String primary_color;  // competition colour, e.g. #RRGGBB
    /**
     * Competition and team names each come in _zh, _zht and _en variants stored separately, so a
     * caller choosing by language needs its own fallback when one is null.
     */
    private String competition_name_zh;
    private String competition_name_zht;
    private String competition_name_en;
    private String home_team_name_zh;
    private String home_team_name_zht;
    private String home_team_name_en;
    private String away_team_name_zh;
    private String away_team_name_zht;
    private String away_team_name_en;
    private String home_team_log;
    private String away_team_log;
    /**
     * Ranks default to 0, which cannot be told apart from a rank that was never set.
     */
    private int home_rank;
    private int away_rank;
    /**
     * Scores are strings, so as text "10" sorts before "2". Parse them before comparing or
     * summing, and expect null when unset.
     */
    private String home_score;
    private String away_score;
    /**
     * half_score and corner_kick are single strings rather than per-side values, and nothing here
     * splits or parses them.
     */
    private String half_score;
    private String corner_kick;
    /**
     * exponent is display text only, and no odds numbers can be read from it without parsing.
     */
    private String exponent;  // odds summary text
    /**
     * The four card counts are ints defaulting to 0, so a count of 0 and a count that was never
     * set look the same.
     */
    private int home_red_card;
    private int away_red_card;
    private int home_yellow_card;
    private int away_yellow_card;
    /**
     * has_video_live and is_reserve are int flags rather than booleans, so callers compare them
     * against a code, and both read 0 when unset.
     */
    private int has_video_live;
    private int is_reserve;
    /**
     * Both of those cases must be treated as no anchor, so checking only for null is not enough.
     */
    private LiveBean anchor;  // an anchor covering the match, or null / id 0

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMatch_time_str() {
        return match_time_str;
    }

    public void setMatch_time_str(String match_time_str) {
        this.match_time_str = match_time_str;
    }

    public String getMatch_str() {
        return match_str;
    }

    public void setMatch_str(String match_str) {
        this.match_str = match_str;
    }

    public String getStage_info() {
        return stage_info;
    }

    public void setStage_info(String stage_info) {
        this.stage_info = stage_info;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getCompetition_name_zh() {
        return competition_name_zh;
    }

    public void setCompetition_name_zh(String competition_name_zh) {
        this.competition_name_zh = competition_name_zh;
    }

    public String getCompetition_name_zht() {
        return competition_name_zht;
    }

    public void setCompetition_name_zht(String competition_name_zht) {
        this.competition_name_zht = competition_name_zht;
    }

    public String getCompetition_name_en() {
        return competition_name_en;
    }

    public void setCompetition_name_en(String competition_name_en) {
        this.competition_name_en = competition_name_en;
    }

    public String getHome_team_name_zh() {
        return home_team_name_zh;
    }

    public void setHome_team_name_zh(String home_team_name_zh) {
        this.home_team_name_zh = home_team_name_zh;
    }

    public String getHome_team_name_zht() {
        return home_team_name_zht;
    }

    public void setHome_team_name_zht(String home_team_name_zht) {
        this.home_team_name_zht = home_team_name_zht;
    }

    public String getHome_team_name_en() {
        return home_team_name_en;
    }

    public void setHome_team_name_en(String home_team_name_en) {
        this.home_team_name_en = home_team_name_en;
    }

    public String getAway_team_name_zh() {
        return away_team_name_zh;
    }

    public void setAway_team_name_zh(String away_team_name_zh) {
        this.away_team_name_zh = away_team_name_zh;
    }

    public String getAway_team_name_zht() {
        return away_team_name_zht;
    }

    public void setAway_team_name_zht(String away_team_name_zht) {
        this.away_team_name_zht = away_team_name_zht;
    }

    public String getAway_team_name_en() {
        return away_team_name_en;
    }

    public void setAway_team_name_en(String away_team_name_en) {
        this.away_team_name_en = away_team_name_en;
    }

    public String getHome_team_log() {
        return home_team_log;
    }

    public void setHome_team_log(String home_team_log) {
        this.home_team_log = home_team_log;
    }

    public String getAway_team_log() {
        return away_team_log;
    }

    public void setAway_team_log(String away_team_log) {
        this.away_team_log = away_team_log;
    }

    public int getHome_rank() {
        return home_rank;
    }

    public void setHome_rank(int home_rank) {
        this.home_rank = home_rank;
    }

    public int getAway_rank() {
        return away_rank;
    }

    public void setAway_rank(int away_rank) {
        this.away_rank = away_rank;
    }

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    public String getHalf_score() {
        return half_score;
    }

    public void setHalf_score(String half_score) {
        this.half_score = half_score;
    }

    public String getCorner_kick() {
        return corner_kick;
    }

    public void setCorner_kick(String corner_kick) {
        this.corner_kick = corner_kick;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public int getHome_red_card() {
        return home_red_card;
    }

    public void setHome_red_card(int home_red_card) {
        this.home_red_card = home_red_card;
    }

    public int getAway_red_card() {
        return away_red_card;
    }

    public void setAway_red_card(int away_red_card) {
        this.away_red_card = away_red_card;
    }

    public int getHome_yellow_card() {
        return home_yellow_card;
    }

    public void setHome_yellow_card(int home_yellow_card) {
        this.home_yellow_card = home_yellow_card;
    }

    public int getAway_yellow_card() {
        return away_yellow_card;
    }

    public void setAway_yellow_card(int away_yellow_card) {
        this.away_yellow_card = away_yellow_card;
    }

    public int getHas_video_live() {
        return has_video_live;
    }

    public void setHas_video_live(int has_video_live) {
        this.has_video_live = has_video_live;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public LiveBean getAnchor() {
        return anchor;
    }

    public void setAnchor(LiveBean anchor) {
        this.anchor = anchor;
    }
}
