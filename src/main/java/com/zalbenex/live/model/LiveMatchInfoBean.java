/*
 * Holds header data for one live match view: both teams' names and logos, the competition name,
 * logo and id, a status code, stage text, match time and a seconds count. Each field has a getter
 * and setter that pass the value through untouched.
 */
package com.zalbenex.live.model;

public class LiveMatchInfoBean {

   private String home_name;//主队名称

   private String away_logo;//客队logo

   private String home_logo;//主队logo

   private String away_name;//客队名称

   /**
    * status is an int with no range check, and stage_name is a separate string, so the two can
    * disagree if only one of them is updated.
    */
   private int status;

   private String stage_name;//上半场

   private String competition_logo;

   private String competition_name;//国际友谊赛  赛事名称

   /**
    * The comment gives 1 and 2 as the only codes, so an unset instance reads 0, which matches
    * neither; a check written as != 1 would treat that unset 0 as no.
    */
   private int isflow_screen;//是否足球视讯 1.是 2.否

   private int competition_id;

   /**
    * Here match_time is a String, while LeagueMatchBean keeps its match_time as an int, so values
    * cannot be copied from one to the other without conversion.
    */
   private String match_time;

   private int seconds;

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getIsflow_screen() {
        return isflow_screen;
    }

    public void setIsflow_screen(int isflow_screen) {
        this.isflow_screen = isflow_screen;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getCompetition_logo() {
        return competition_logo;
    }

    public void setCompetition_logo(String competition_logo) {
        this.competition_logo = competition_logo;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }
}
