package com.draralio.sdk.ylad.player;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Playback events of an ad video.
 */
public interface OnPlayerListener {
    /**
     * Every callback passes the ad the video belongs to, so one listener can serve several ads.
     */
    void onPrepared(YLAdEntity ad, PlayData data);

    void onPause(YLAdEntity ad, PlayData data);

    void onResume(YLAdEntity ad, PlayData data);

    void onComplete(YLAdEntity ad, PlayData data);

    void onError(YLAdEntity ad, PlayData data);

    void onTimePosition(YLAdEntity ad, PlayData data);
}
