/*
 * Carries the video play report fields on top of ReportBody: log id, video id, task id, refer page
 * and rn. YLReport fills it from a MediaInfo or a PlayData and sends it as VIDEO_PLAY.
 */
package com.draralio.sdk.report;

public class VideoClickReportBody extends ReportBody {

    private String logid;
    /**
     * Defaults to 1; only the MediaInfo overload of reportVideoClick overwrites it, with
     * media.playNum.
     */
    private int rn = 1;
    private String videoid;
    private String taskid;
    private String referpage;


    public String getLogid() {
        return logid;
    }

    public String getReferpage() {
        return referpage;
    }

    public int getRn() {
        return rn;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

}
