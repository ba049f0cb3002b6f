package com.zalbenex.live.model;

/**
 * A treasure box of a live room. The first commit only names it in LiveChatView.
 */
public class BoxBean {
}
