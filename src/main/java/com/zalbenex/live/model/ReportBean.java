package com.zalbenex.live.model;

/**
 * A report (complaint) reason of a match page. Only the views name it.
 */
public class ReportBean {
}
