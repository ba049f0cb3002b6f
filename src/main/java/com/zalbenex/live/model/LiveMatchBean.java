package com.zalbenex.live.model;

/**
 * A match of the live tab. The first commit only names it in LiveMatchView.
 */
public class LiveMatchBean {
}
