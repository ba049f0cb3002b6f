package com.zalbenex.live.model;

/**
 * A match found by the match search page: a match card as the schedule lists have it (type 0
 * football, otherwise basketball).
 */
public class MatchListBean extends FootballMatchBean {
}
