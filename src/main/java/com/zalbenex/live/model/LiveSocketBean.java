package com.zalbenex.live.model;

/**
 * A live-room socket message (chat, admin, silence). LiveWebSocketClient parses it and hands it on;
 * the first commit reads no field of it.
 */
public class LiveSocketBean {
}
