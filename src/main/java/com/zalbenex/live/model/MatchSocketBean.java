package com.zalbenex.live.model;

/**
 * A match-update socket message. Only LiveWebSocketMsgListener names it.
 */
public class MatchSocketBean {
}
