package com.draralio.sdk.player;

import com.draralio.sdk.player.entity.PlayData;

/**
 * Receives the player's events: the player states (0 loading, 1 prepared, 2 playing, 3 paused,
 * 4/5 buffering start/end, 6 complete, 8 error, 9 mobile-data tip, 10 video size, 11 progress or
 * info, 12 resumed), the layout states 100 full and 101 small, and the requests 401 back,
 * 402 replay, 403 play a related video and 404 share.
 */
public interface UserCallback {

    /**
     * @param extra the sending controller's hash code
     * @return true when the event was consumed
     */
    boolean event(int event, PlayData data, int extra);
}
