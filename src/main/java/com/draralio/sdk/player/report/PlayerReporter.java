package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;

import java.util.HashMap;
import java.util.Map;

/**
 * Base reporter; subclasses decide when buffer, tick and pause events produce reports.
 */
public abstract class PlayerReporter {

    public interface RESULT {
        int FAIL = -1;
        int SUCCESS = 0;
        int CANCEL = 1;
        int BACK = 2;
        int RELATE = 3;
        int SHARE = 4;
        int CP = 5;
        int LOGIN = 6;
    }

    public enum TickEndReason {
        /**
         * The int values are what tick reports send; PREPARED and STARTED only mark the start of
         * timing.
         */
        SUCCESS(0), PAUSE(4),COMPLETE(2),SEEK(3),PREPARED(100),STARTED(101),RELEASE(1);

        private final int v;

        TickEndReason(int v) { this.v = v; }

        public int getV() { return v; }
    }

    /**
     * Pending buffer reports keyed by video id, kept until the buffering end is reported or
     * destroy clears them.
     */
    protected Map<String, BufferReport> bufferReportMap = new HashMap<>();

    /**
     * @param data  play data
     * @param end   true when buffering ends and the report is sent, false when buffering starts
     * @param type  type passed to the report
     * @param msg   message passed to the report
     */
    public abstract void buffer(PlayData data, boolean end, int type, String msg);

    public abstract void tick(PlayData data, long position, long totalTime, TickEndReason reason);

    public abstract void pauseReport(PlayData data);

    public void destroy(PlayData data) {
        // Clears every pending buffer report, not just the one for the given data.
        bufferReportMap.clear();
    }

    protected Map getBaseParams(PlayData data) {
        Map map = new HashMap();
        // A null play data yields an empty map, not null.
        if (data == null) return map;
        map.put("videoid", data.getVideoId());
        map.put("definition", data.getCurrentDefinition());
        map.put("taskid", data.getTaskId());
        return map;
    }
}
