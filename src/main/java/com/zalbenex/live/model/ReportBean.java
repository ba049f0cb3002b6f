package com.zalbenex.live.model;

/**
 * A report (complaint) reason of a match page. The first commit only names it in the views.
 */
public class ReportBean {
}
