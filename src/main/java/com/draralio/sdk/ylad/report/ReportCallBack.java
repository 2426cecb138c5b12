package com.draralio.sdk.ylad.report;

/**
 * Called once all URLs of an event were answered or the 2 s timeout passed.
 */
public interface ReportCallBack {
    /**
     * Called once per report, also on timeout, so it does not wait for slow URLs.
     */
    void onComplete();
}
