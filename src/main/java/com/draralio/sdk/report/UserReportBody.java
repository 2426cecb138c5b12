package com.draralio.sdk.report;

/**
 * Body of user action reports: which event on which page, at what time in milliseconds.
 */
public class UserReportBody extends ReportBody {
    /**
     * Milliseconds; sent as 0 when unset, since Gson always writes primitives.
     */
    private long ts;
    private String event;
    private String page;
    private String taskid;
    private String cpid;
    private String videoid;
    /**
     * Always sent, 0 when unset.
     */
    private int swipe_num;

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setSwipe_num(int swipe_num) {
        this.swipe_num = swipe_num;
    }
}
