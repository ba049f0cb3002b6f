package com.zalbenex.live.model;

/**
 * A treasure box of a live room. Only LiveChatView names it.
 */
public class BoxBean {
}
