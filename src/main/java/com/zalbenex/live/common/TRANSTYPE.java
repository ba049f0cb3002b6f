/*
 * Declares five constants, MATCH, LIVE, MESSAGE, DATA and USER, with no fields or behaviour.
 */
package com.zalbenex.live.common;

public enum TRANSTYPE {
        MATCH,
        LIVE,
        MESSAGE,
        DATA,
        USER
}
