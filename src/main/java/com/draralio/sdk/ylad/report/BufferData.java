package com.draralio.sdk.ylad.report;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffer tracking points of a video ad, each sent once playback passes its time.
 */
public class BufferData {
    /**
     * Each point keeps its own send state, so the points are reported one by one.
     */
    private final List<Buffer> buffers = new ArrayList<>();

    public List<Buffer> getBuffers() {
        return buffers;
    }

    /**
     * A tracking point; time is in seconds.
     */
    public static class Buffer extends ReportData {
        /**
         * Seconds of playback, for example 5 for the point reached after five seconds.
         */
        private int time;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
