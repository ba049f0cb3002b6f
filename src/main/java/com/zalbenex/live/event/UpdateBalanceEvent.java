/*
 * Wraps one balance string, set by the constructor in a public field.
 */
package com.zalbenex.live.event;

public class UpdateBalanceEvent {
    public String balance;

    public UpdateBalanceEvent(String balance){
        this.balance = balance;
    }
}
