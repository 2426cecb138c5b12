package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

/**
 * Play-time report (videoplaytm): the span played, from bt to et in seconds, and why it ended.
 */
public class TickReport extends ReportBody {
    private final String videoid;
    private final String taskid;
    private final String definition;
    private long bt;
    private long et;
    private int reason;

    public TickReport(PlayData data) {
        // Copied when the report is made, so it keeps the values of that moment.
        videoid = data.getVideoId();
        taskid = data.getTaskId();
        definition = data.getCurrentDefinition();
    }

    /**
     * @param reason a PlayerReporter.TickEndReason value
     */
    public void report(long bt, long et, int reason) {
        // Seconds as given. For example, bt 30 and et 45 describe a 15-second span.
        this.bt = bt;
        this.et = et;
        this.reason = reason;
        YLReport.instance().report(YLReport.EVENT.VIDEO_PLAY_TM, this);
    }
}
