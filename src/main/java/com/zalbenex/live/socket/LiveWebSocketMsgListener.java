/*
 * Receives live-room socket events. LiveWebSocketClient calls these methods through its Handler on
 * the thread that created the client, one method per event such as connection, admin change,
 * silence or kick-out.
 */
package com.zalbenex.live.socket;

import com.zalbenex.live.model.BettingBean;
import com.zalbenex.live.model.LiveSocketBean;
import com.zalbenex.live.model.MatchSocketBean;

/**
 * WebSocket动作监听
 */
public interface LiveWebSocketMsgListener {

    void onReconnection();
    void onConnection();
    void onMessage(LiveSocketBean bean);
    void onMessage(MatchSocketBean bean);
    void onAdminMessage(LiveSocketBean bean);
    void onSilenceMessage(LiveSocketBean bean);
    void onBettingUpdate(BettingBean bean);
    void onEndLive();
    void onBanLive();
    void onKickOut();
}
