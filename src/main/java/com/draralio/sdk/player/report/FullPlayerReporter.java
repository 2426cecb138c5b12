/*
 * Sends buffering and watch-time reports for plays that have a video id and do not have reporting
 * turned off. A buffering start stores a BufferReport under the video id in the inherited map. The
 * matching end reports it and removes it. Watch time uses one timestamp shared by every play:
 * PREPARED or STARTED sets it, and a later PAUSE or RELEASE reports the elapsed seconds and clears
 * it.
 */
package com.draralio.sdk.player.report;

import android.text.TextUtils;

import com.draralio.sdk.player.entity.PlayData;

import java.util.ArrayList;
import java.util.List;

public class FullPlayerReporter extends PlayerReporter {

    private long mStartTickTime = 0;
    /**
     * Only these tick reasons are handled; SUCCESS, COMPLETE and SEEK return at once.
     */
    private List<TickEndReason> reasonList = new ArrayList<>();

    public FullPlayerReporter(){
        super();
        reasonList.add(TickEndReason.PAUSE);
        reasonList.add(TickEndReason.STARTED);
        reasonList.add(TickEndReason.PREPARED);
        reasonList.add(TickEndReason.RELEASE);
    }

    @Override public void buffer(PlayData data, boolean end, int type, String msg) {
        if(data == null || TextUtils.isEmpty(data.getVideoId())){//empty play data
            return;
        }

        String vid = data.getVideoId();

        //reporting disabled for this play
        if (data.isIgnoreReport()) return;

        if (end) {
            BufferReport report = bufferReportMap.get(vid);
            if (report == null) return;
            report.report(type, msg);
            bufferReportMap.remove(vid);
        } else {
            // A second start for the same video id replaces the pending report, so only the latest
            // start gets reported.
            BufferReport report = new BufferReport(data);
            bufferReportMap.put(vid, report);
        }
    }

    @Override
    public void tick(PlayData data, long position, long totalTime, TickEndReason reason) {
        if(reasonList == null
                || !reasonList.contains(reason))
            return;

        if(data==null || TextUtils.isEmpty(data.getVideoId())){//empty play data
            return;
        }
        if(reason == TickEndReason.PREPARED){
            if(!data.isIgnoreReport())
                mStartTickTime = System.currentTimeMillis();
            return;
        }
        if(reason == TickEndReason.STARTED){
            // Unlike PREPARED, this sets the start time even when reporting is turned off for the
            // play.
            mStartTickTime = System.currentTimeMillis();
            return;
        }

        //reporting disabled for this play
        if (data.isIgnoreReport()) return;

        TickReport tickReport = new TickReport(data);
        long currentTime = System.currentTimeMillis();
        // The start time is reset after reporting, so a later PAUSE or RELEASE needs a new start.
        long useTime = currentTime - mStartTickTime;
        // Nothing is sent if under 100 ms passed or no start was recorded. Otherwise the time is
        // sent in whole seconds, e.g. 2500 ms becomes 2 and 150 ms becomes 0.
        if (useTime >= 100 && mStartTickTime != 0) {
            tickReport.report(0, useTime / 1000, reason.getV());
        }
        mStartTickTime = 0;
    }

    @Override
    public void pauseReport(PlayData data) { }

    @Override
    public void destroy(PlayData data) {
        if(data == null || TextUtils.isEmpty(data.getVideoId())){//empty play data
            return;
        }
        super.destroy(data);
    }
}
