package com.zalbenex.live.model;

/**
 * A hot competition entry of the match search page. The first commit only parses lists of it.
 */
public class Channel {
}
