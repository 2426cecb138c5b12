package com.draralio.sdk.ui.ad.ylad.engine.player;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Playback events of an ad video.
 */
public interface OnPlayerListener {
    /**
     * Every event carries the ad and the play data it refers to.
     */
    void onPrepared(AdEntity ad, PlayData data);

    void onPause(AdEntity ad, PlayData data);

    void onResume(AdEntity ad, PlayData data);

    void onComplete(AdEntity ad, PlayData data);

    void onError(AdEntity ad, PlayData data);

    void onTimePosition(AdEntity ad, PlayData data);
}
