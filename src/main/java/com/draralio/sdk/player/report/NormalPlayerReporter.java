package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;

/**
 * Reporter for the list and detail players: buffer reports as the full player's, and each tick
 * sends the play span the controller measured; PREPARED and STARTED only mark a start.
 */
public class NormalPlayerReporter extends FullPlayerReporter {

    /**
     * @param position  start of the span in seconds
     * @param totalTime end of the span in seconds
     */
    @Override
    public void tick(PlayData data, long position, long totalTime, TickEndReason reason) {
        // These two only mark where a span starts, so they send nothing.
        if (TickEndReason.PREPARED == reason || TickEndReason.STARTED == reason) {
            return;
        }
        // Each tick sends a new report with the reason's int code.
        new TickReport(data).report(position, totalTime, reason.getV());
    }
}
