/*
 * Connects an ad view adapter to a video player engine and turns the engine's playback callbacks
 * into ad report calls. The host's lifecycle calls (onPause, onResume and onDestroy with no
 * arguments) control the engine. The engine calls back through the OnPlayerListener methods with
 * the ad entity and the current PlayData. Each callback fills timing fields in the entity's report
 * params and passes the entity to the AdReport singleton, but only when PlayData exists and the
 * entity's extra data has a play entry.
 */
package com.draralio.sdk.ui.ad.ylad.engine.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.engine.RenderAdAdapter;
import com.draralio.sdk.ui.ad.ylad.engine.player.AdPlayerEngine;
import com.draralio.sdk.ui.ad.ylad.engine.player.OnPlayerListener;

public abstract class AdPlayerAdapter<V extends ViewGroup> extends RenderAdAdapter<V> implements OnPlayerListener {
    /**
     * Null until createAdPlayer runs, and null again after onDestroy; the lifecycle methods check
     * for null, so they do nothing before a player exists.
     */
    private AdPlayerEngine adPlayerEngine;

    public AdPlayerAdapter(V parent, YLAdListener listener) {
        super(parent, listener);
    }

    /**
     * Builds the engine on the first call only and registers this adapter as its listener; later
     * calls return the same engine and ignore the new parent and image view until onDestroy clears
     * it.
     */
    protected AdPlayerEngine createAdPlayer(ViewGroup parent, View imageView) {
        if (adPlayerEngine == null) {
            adPlayerEngine = new AdPlayerEngine(parent, imageView);
            adPlayerEngine.setOnPlayerListener(this);
        }
        return adPlayerEngine;
    }

    protected AdPlayerEngine getAdPlayer() {
        return adPlayerEngine;
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player only while media is actually playing.
        if (adPlayerEngine != null && adPlayerEngine.isMediaPlaying()) {
            adPlayerEngine.pause();
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (adPlayerEngine != null) {
            adPlayerEngine.resume();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adPlayerEngine != null) {
            // Dropping the reference after release makes a later createAdPlayer build a new engine
            // instead of returning the released one.
            adPlayerEngine.release();
            adPlayerEngine = null;
        }
    }

    @CallSuper
    @Override
    public void onPrepared(AdEntity entity, PlayData data) {
        if (data != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = data.getDuration();
            entity.getAdReportParams().beginTimeMill = 0L;
            entity.getAdReportParams().endTimeMill = data.getDuration();
            entity.getAdReportParams().currentMill = 0L;
            entity.getAdReportParams().playType = 1L;
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoBegin(entity,false);
        }
    }

    @CallSuper
    @Override
    public void onPause(AdEntity entity, PlayData data) {
        if (data != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = data.getDuration();
            // End and current position both take the position where playback stopped, for example
            // 12000 for a pause at 12 s.
            entity.getAdReportParams().endTimeMill = data.getCurrentPos();
            entity.getAdReportParams().currentMill = data.getCurrentPos();
            entity.getAdReportParams().playType = 2L;
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoPause(entity);
        }
    }

    @CallSuper
    @Override
    public void onResume(AdEntity entity, PlayData data) {
        if (data != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = data.getDuration();
            // The reported span runs from the current position to the full duration.
            entity.getAdReportParams().beginTimeMill = data.getCurrentPos();
            entity.getAdReportParams().endTimeMill = data.getDuration();
            entity.getAdReportParams().currentMill = data.getCurrentPos();
            entity.getAdReportParams().playType = 3L;
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoResume(entity);
        }
    }

    @CallSuper
    @Override
    public void onTimePosition(AdEntity entity, PlayData data) {
        // The entity's own position and duration are updated whenever data is present, even when
        // no report is sent.
        if (data!=null){
            entity.setCurrentTime(data.getCurrentPos());
            entity.setVideoDuration(data.getDuration());
        }
        // Buffer reports also need a buffer entry in the extra data, not just a play entry.
        if (data != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null && entity.getExtraData().getBuffer()!=null) {
            entity.getAdReportParams().videoTime = data.getDuration();
            entity.getAdReportParams().endTimeMill = data.getDuration();
            entity.getAdReportParams().currentMill = data.getCurrentPos();
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoBuffer(entity,false);
        }
    }

    @CallSuper
    @Override
    public void onError(AdEntity entity, PlayData data) {
        if (data != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            // No report params are refreshed here, so the failure report carries whatever the last
            // callback left.
            AdReport.getInstance().reportVideoFail(entity,false);
        }
    }

    @CallSuper
    @Override
    public void onComplete(AdEntity entity, PlayData data) {
        if (data != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = data.getDuration();
            entity.getAdReportParams().endTimeMill = data.getDuration();
            // At completion the current position is reported as the full duration.
            entity.getAdReportParams().currentMill = data.getDuration();
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoFinish(entity,false);
        }
    }
}
