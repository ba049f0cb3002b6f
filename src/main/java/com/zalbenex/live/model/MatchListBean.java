package com.zalbenex.live.model;

/**
 * A hot match of the match search page. The first commit only parses lists of it.
 */
public class MatchListBean {
}
