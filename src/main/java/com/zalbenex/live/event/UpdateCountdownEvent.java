/*
 * Wraps one int countdown, set by the constructor in a public field.
 */
package com.zalbenex.live.event;

public class UpdateCountdownEvent {

    public int countdown;

    public UpdateCountdownEvent(int countdown){
        this.countdown = countdown;
    }

}
