package com.zalbenex.live.event;

/**
 * Has no fields; the user's info changed (login, a purchase...), so receivers reload it.
 */
public class UpdateUserInfoEvent {
}
