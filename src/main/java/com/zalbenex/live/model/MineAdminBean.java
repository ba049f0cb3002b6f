package com.zalbenex.live.model;

/**
 * A live room the user administers. The first commit only names it in MineAdminView.
 */
public class MineAdminBean {
}
