package com.zalbenex.live.event;

/**
 * Has no fields; the user's collected football matches changed, so receivers reload their count.
 */
public class UpdateFootballCollectCountEvent {
}
