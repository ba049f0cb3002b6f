package com.zalbenex.live.event;

/**
 * Asks the home screen to show the tab at position (0 live, 1 match, 2 messages, 3 data, 4 me).
 */
public class ToggleTabEvent {

    public int position;

    public ToggleTabEvent(int position) {
        this.position = position;
    }
}
