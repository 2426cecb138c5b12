package com.draralio.sdk.ylad.report;

import java.util.List;

/**
 * Tracking URLs of one event and its send state (0 not sent, 1 claimed, 2 deferred, 3 sending,
 * 4 done; see AdReport).
 */
public class ReportData {
    private List<String> urls;
    /**
     * Starts at 0 (not sent) for a newly built report.
     */
    private int state;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
