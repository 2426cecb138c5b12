package com.draralio.sdk.common.download;

import com.draralio.sdk.common.util.MD5Util;

/**
 * State of one file download: its url, progress (0 to 100), state (as the download service sets
 * it) and, when done, the local path. The task id is the MD5 of the url.
 */
public class Download {
    private final String requestUrl;
    private final String taskID;
    /**
     * volatile, so a reader on another thread sees the latest value.
     */
    private volatile int progress;
    private volatile int state;
    private String absolutePath;

    public Download(String requestUrl) {
        this.requestUrl = requestUrl;
        // The same url always gives the same task id, so a url maps to one task.
        this.taskID = MD5Util.getMD5(requestUrl);
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getTaskID() {
        return taskID;
    }

    /**
     * A number for the task, e.g. as notification id.
     */
    public int getIntID() {
        // Stable for a given url, but it can be negative and two ids can collide.
        return taskID.hashCode();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
