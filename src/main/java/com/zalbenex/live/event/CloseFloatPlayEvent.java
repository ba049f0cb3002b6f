/*
 * Has no fields or methods, so instances differ only by type.
 */
package com.zalbenex.live.event;

public class CloseFloatPlayEvent {
}
