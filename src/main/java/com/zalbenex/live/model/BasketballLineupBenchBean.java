/*
 * Pairs one home and one away BasketballLineupBean; both start null and are stored and returned as
 * given, so callers must check for null before reading either side.
 */
package com.zalbenex.live.model;

public class BasketballLineupBenchBean {

    private BasketballLineupBean home_player;
    private BasketballLineupBean away_player;

    public BasketballLineupBean getHome_player() {
        return home_player;
    }

    public void setHome_player(BasketballLineupBean home_player) {
        this.home_player = home_player;
    }

    public BasketballLineupBean getAway_player() {
        return away_player;
    }

    public void setAway_player(BasketballLineupBean away_player) {
        this.away_player = away_player;
    }
}
