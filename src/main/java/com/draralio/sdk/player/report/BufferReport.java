package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

/**
 * Buffering report (videobuffer): made when buffering starts, sent when it ends with the time it
 * took and how it ended (a PlayerReporter.RESULT value).
 */
public class BufferReport extends ReportBody {
    /**
     * The clock starts when the report is made at the start of buffering. Because the field is
     * transient, Java serialization leaves it out.
     */
    private final transient long startTime = System.currentTimeMillis();
    private final String videoid;
    private final String taskid;
    private final String definition;
    private long tm;
    private int type;
    private String msg;

    public BufferReport(PlayData data) {
        videoid = data.getVideoId();
        taskid = data.getTaskId();
        // Captured now, so a later change to the play list does not alter this report.
        definition = data.getCurrentDefinition();
    }

    public void report(int type, String msg) {
        // Elapsed milliseconds since the report was made. For example, made at 10,000 and reported
        // at 12,500 gives tm 2,500.
        this.tm = System.currentTimeMillis() - startTime;
        this.type = type;
        this.msg = msg;
        YLReport.instance().report(YLReport.EVENT.VIDEO_BUFFER, this);
    }
}
