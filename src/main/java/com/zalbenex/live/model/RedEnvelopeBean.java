package com.zalbenex.live.model;

/**
 * A red envelope of a live room. The first commit only names it in LiveChatView.
 */
public class RedEnvelopeBean {
}
