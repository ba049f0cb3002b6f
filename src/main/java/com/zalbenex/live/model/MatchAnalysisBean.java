/*
 * Carries one match row for analysis: competition, time, team names, full and half-time scores,
 * several line values with their display texts and status codes, and a home-side marker. All
 * fields are plain values behind getter and setter pairs with no logic, so any formatting or
 * comparison is done by the callers.
 */
package com.zalbenex.live.model;

public class MatchAnalysisBean {

   private String competition;

   private String match_time;

   private String home_team;

   /**
    * The full and half scores are single strings, unlike LeagueMatchBean, which keeps home and
    * away scores apart; nothing here parses them.
    */
   private String score;

   private String away_team;

   private String half_score;

   /**
    * The asia, eu and bs values are Strings so that signed or fractional forms keep their text;
    * asia_text and bs_text are set separately and are not derived from them.
    */
   private String asia;//第二高平均数 板块 亚盘

   private String eu;//第一高平均数 板块 欧赔

   private String bs;//大球

   private String cr;

   /**
    * corner_kick is an int here while cr is a String; LeagueMatchBean uses a String for its own
    * corner_kick, so the two classes do not share this field's type.
    */
   private int corner_kick;

   /**
    * is_home is a String and is_home_style an int, and no code links them, so a caller that
    * changes one must update the other itself.
    */
   private String is_home;

   private int is_home_style;

   private String asia_text;

    private String bs_text;

    private int sourceid;
    private int asia_status;
    private int bs_status;

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public String getHome_team() {
        return home_team;
    }

    public void setHome_team(String home_team) {
        this.home_team = home_team;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAway_team() {
        return away_team;
    }

    public void setAway_team(String away_team) {
        this.away_team = away_team;
    }

    public String getHalf_score() {
        return half_score;
    }

    public void setHalf_score(String half_score) {
        this.half_score = half_score;
    }

    public String getAsia() {
        return asia;
    }

    public void setAsia(String asia) {
        this.asia = asia;
    }

    public String getEu() {
        return eu;
    }

    public void setEu(String eu) {
        this.eu = eu;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public int getCorner_kick() {
        return corner_kick;
    }

    public void setCorner_kick(int corner_kick) {
        this.corner_kick = corner_kick;
    }

    public String getIs_home() {
        return is_home;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public int getIs_home_style() {
        return is_home_style;
    }

    public void setIs_home_style(int is_home_style) {
        this.is_home_style = is_home_style;
    }

    public String getAsia_text() {
        return asia_text;
    }

    public void setAsia_text(String asia_text) {
        this.asia_text = asia_text;
    }

    public String getBs_text() {
        return bs_text;
    }

    public void setBs_text(String bs_text) {
        this.bs_text = bs_text;
    }

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public int getAsia_status() {
        return asia_status;
    }

    public void setAsia_status(int asia_status) {
        this.asia_status = asia_status;
    }

    public int getBs_status() {
        return bs_status;
    }

    public void setBs_status(int bs_status) {
        this.bs_status = bs_status;
    }
}
