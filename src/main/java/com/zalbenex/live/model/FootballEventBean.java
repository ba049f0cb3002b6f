/*
 * Holds one timeline event, and by implementing MultiItemEntity it lets the library's multi-type
 * adapter pick a row layout from getItemType. itemType only selects the layout while type says
 * what happened, so the two are set independently. All the name fields are optional and may be
 * null.
 */
package com.zalbenex.live.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One event of a football match timeline. itemType picks the row: 0 a status row (half time,
 * injury time, end), 1 a home event (left), 2 an away event (right).
 */
public class FootballEventBean implements MultiItemEntity {

    private int itemType;  // 0 status row, 1 home side (left), 2 away side (right)
    private int type;  // 1 goal, 3/4/15 cards, 8 penalty, 9 substitution, 11 half time, 19 injury time
    private String time;  // minute
    /**
     * home_score and away_score are ints, so an event that carries no score still reads 0-0 rather
     * than null.
     */
    private int home_score;
    private int away_score;
    /**
     * The four player names are independent strings, and any of them may be null when the event
     * has no such player.
     */
    private String player_name;
    private String assist1_name;
    private String in_player_name;
    private String out_player_name;
    private String reason_str;
    private String data;

    /**
     * The adapter calls this for every row to choose its view type, so the value must stay one of
     * those the adapter registers. 0 is also what an unset bean returns.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getAssist1_name() {
        return assist1_name;
    }

    public void setAssist1_name(String assist1_name) {
        this.assist1_name = assist1_name;
    }

    public String getIn_player_name() {
        return in_player_name;
    }

    public void setIn_player_name(String in_player_name) {
        this.in_player_name = in_player_name;
    }

    public String getOut_player_name() {
        return out_player_name;
    }

    public void setOut_player_name(String out_player_name) {
        this.out_player_name = out_player_name;
    }

    public String getReason_str() {
        return reason_str;
    }

    public void setReason_str(String reason_str) {
        this.reason_str = reason_str;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
