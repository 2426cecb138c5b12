package com.draralio.sdk.report;

/**
 * Body of like reports: action is "like" or "cancel".
 */
public class VideoFeedBackBody extends ReportBody {
    /**
     * Gson leaves unset fields out of the JSON.
     */
    private String action;
    private String videoid;

    public void setAction(String action) {
        this.action = action;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
