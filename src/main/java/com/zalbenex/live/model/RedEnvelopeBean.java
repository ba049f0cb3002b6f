package com.zalbenex.live.model;

/**
 * A red envelope of a live room. Only LiveChatView names it.
 */
public class RedEnvelopeBean {
}
