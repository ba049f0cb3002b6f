package com.zalbenex.live.model;

/**
 * A bench row built on screen: the home and away player at the same index (either may be null).
 */
public class FootballLineupBenchBean {

    private FootballLineupPlayerBean home_player;
    private FootballLineupPlayerBean away_player;

    public FootballLineupPlayerBean getHome_player() {
        return home_player;
    }

    public void setHome_player(FootballLineupPlayerBean home_player) {
        this.home_player = home_player;
    }

    public FootballLineupPlayerBean getAway_player() {
        return away_player;
    }

    public void setAway_player(FootballLineupPlayerBean away_player) {
        this.away_player = away_player;
    }
}
