/*
 * Holds one record of a live session as four strings: month, start, end and duration. Duration is
 * stored on its own and is never worked out from start and end here, so callers must set it
 * themselves.
 */
package com.zalbenex.live.model;

public class LiveRecordBean {
    private String month;
    private String live_start;
    private String live_end;
    private String duration;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getLive_start() {
        return live_start;
    }

    public void setLive_start(String live_start) {
        this.live_start = live_start;
    }

    public String getLive_end() {
        return live_end;
    }

    public void setLive_end(String live_end) {
        this.live_end = live_end;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
