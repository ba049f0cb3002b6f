/*
 * Holds one match row for a league listing: ids, kick-off time, team names and logos, score
 * strings, line values and their status codes, each in a private field behind a plain getter and
 * setter pair. No method computes, checks or converts anything, so every value is exactly what the
 * last setter call put in. Integer fields read 0 and String fields read null until set. Related
 * fields such as match_time, match_time_str and match_time_hour are stored separately, so changing
 * one never updates the others.
 */
package com.zalbenex.live.model;

public class LeagueMatchBean {

   private int sourceid;

   /**
    * Kept as an int, unlike match_time_str and match_time_hour, which are strings; no code here
    * converts between them, so a caller that sets one must set the others itself to keep them in
    * step.
    */
   private int match_time;

   private int away_team_id;

   private int group_num;

   private int competition_id;

   private int round_num;

   private int home_team_id;

   private int stage_id;

   private int status_id;

   /**
    * Home and away scores are separate strings, and scores holds yet another string form; none is
    * parsed or checked against the others here.
    */
   private String home_scores;

   private String half_score;

   private int win_type;

   private String away_scores;

   private String home_team_logo;

   private String match_time_str;

   private String away_team_logo;

   private String corner_kick;

   private String home_team_name;

   private String away_team_name;

   /**
    * An instance that never had setIslive called reads 0, which is one of the states listed beside
    * the field, so an unset value cannot be told apart from that state. The ended states span 8 to
    * 11, so a test for an ended match must check that whole range, not a single value.
    */
   private int islive;//1.在进行   0.未开始有盘口    8-11已经结束

   private String team_name;

   /**
    * Line values such as the comment's -0.5 or 1/4 are kept as a String, so signed and fractional
    * forms survive unchanged; asia_text and asia_status are set separately and are not derived
    * from this value.
    */
   private String asia;//半盘口 -0.5 1/4

   private String asia_text;

   private String bs;//大球盘口

   private String bs_text;

    /**
     * Like asia_status, this defaults to 0 when unset, which the comment lists as a falling move,
     * so a missing value looks like a real decrease; the flat code is 3, not 2.
     */
    private int bs_status;//赔率升降标示 0降 1升 3平

    private int asia_status;//赔率升降标示 0降 1升 3平

   /**
    * The example shows a bracketed list of eight numbers stored as one string; getScores returns
    * that raw text, and nothing here splits it into numbers.
    */
   private String scores;//"scores": "[1,0,0,0,0,0,0,0]"

    private String match_time_hour;

    private String cr;//角球

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public int getGroup_num() {
        return group_num;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public int getRound_num() {
        return round_num;
    }

    public void setRound_num(int round_num) {
        this.round_num = round_num;
    }

    public int getMatch_time() {
        return match_time;
    }

    public void setMatch_time(int match_time) {
        this.match_time = match_time;
    }

    public String getHome_scores() {
        return home_scores;
    }

    public void setHome_scores(String home_scores) {
        this.home_scores = home_scores;
    }

    public String getAway_scores() {
        return away_scores;
    }

    public void setAway_scores(String away_scores) {
        this.away_scores = away_scores;
    }

    public int getHome_team_id() {
        return home_team_id;
    }

    public void setHome_team_id(int home_team_id) {
        this.home_team_id = home_team_id;
    }

    public int getAway_team_id() {
        return away_team_id;
    }

    public void setAway_team_id(int away_team_id) {
        this.away_team_id = away_team_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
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

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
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

    public String getMatch_time_str() {
        return match_time_str;
    }

    public void setMatch_time_str(String match_time_str) {
        this.match_time_str = match_time_str;
    }

    public String getMatch_time_hour() {
        return match_time_hour;
    }

    public void setMatch_time_hour(String match_time_hour) {
        this.match_time_hour = match_time_hour;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public String getBs_text() {
        return bs_text;
    }

    public void setBs_text(String bs_text) {
        this.bs_text = bs_text;
    }

    public String getAsia() {
        return asia;
    }

    public void setAsia(String asia) {
        this.asia = asia;
    }

    public String getAsia_text() {
        return asia_text;
    }

    public void setAsia_text(String asia_text) {
        this.asia_text = asia_text;
    }

    public int getWin_type() {
        return win_type;
    }

    public void setWin_type(int win_type) {
        this.win_type = win_type;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public int getBs_status() {
        return bs_status;
    }

    public void setBs_status(int bs_status) {
        this.bs_status = bs_status;
    }

    public int getAsia_status() {
        return asia_status;
    }

    public void setAsia_status(int asia_status) {
        this.asia_status = asia_status;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }
}
