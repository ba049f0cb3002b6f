package com.zalbenex.live.model;

/**
 * A match-update socket message. The first commit only names it in LiveWebSocketMsgListener.
 */
public class MatchSocketBean {
}
