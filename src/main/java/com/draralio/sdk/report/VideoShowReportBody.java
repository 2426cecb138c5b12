package com.draralio.sdk.report;

/**
 * Body of video show and click reports.
 */
public class VideoShowReportBody extends ReportBody {
    /**
     * Field names are the JSON keys; an unset one is left out rather than sent empty.
     */
    private String logid;
    private String videoid;
    private String referpage;

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }
}
