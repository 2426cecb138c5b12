/*
 * Connects a lazily created AdPlayerEngine to a render adapter in both directions. Playback
 * callbacks from the engine arrive through OnPlayerListener: each fills the ad's report params
 * with timings from PlayData, sends the matching AdReport event and then tells the inner listener,
 * using code 202. Lifecycle calls (onPause, onResume, onDestroy) go the other way, to pause,
 * resume or release the engine. Every playback callback does nothing unless PlayData and the ad's
 * extra play data are present. Subclasses build the engine through createAdPlayer while rendering,
 * and overrides must call super.
 */
package com.draralio.sdk.ylad.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.player.AdPlayerEngine;
import com.draralio.sdk.ylad.player.OnPlayerListener;
import com.draralio.sdk.ylad.report.AdReport;

public abstract class AdPlayerAdapter extends RenderAdAdapter implements OnPlayerListener {

    /**
     * Built on the first createAdPlayer call and cleared in onDestroy. While it is null, the
     * lifecycle methods skip all player work.
     */
    private AdPlayerEngine adPlayerEngine;

    public AdPlayerAdapter(YLInnerAdListener listener) {
        super(listener);
    }

    /**
     * Later calls return the existing engine and ignore the new container and cover, so the first
     * container stays in use until onDestroy clears the field. Registering this adapter as the
     * listener routes engine events into the callbacks below.
     */
    protected AdPlayerEngine createAdPlayer(ViewGroup container, View imageCover) {
        if (adPlayerEngine == null) {
            adPlayerEngine = new AdPlayerEngine(container, imageCover);
            adPlayerEngine.setOnPlayerListener(this);
        }
        return adPlayerEngine;
    }

    protected AdPlayerEngine getAdPlayer() {
        return adPlayerEngine;
    }

    @CallSuper
    @Override
    public void onComplete(YLAdEntity ad, PlayData data) {
        if (data != null && ad.getExtraData() != null && ad.getExtraData().getPlay() != null) {
            AdReport report = AdReport.getInstance();
            //视频播放结算
            ad.getAdReportParams().videoTime = data.getDuration();
            ad.getAdReportParams().endTimeMill = data.getDuration();
            ad.getAdReportParams().currentMill = data.getDuration();
            ad.getAdReportParams().timeStamp = System.currentTimeMillis();
            report.reportVideoFinish(ad, false);
            if (listener != null) {
                listener.onVideoComplete(202, true, ad);
            }
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing and then nulling lets a later createAdPlayer build a fresh engine instead of
        // returning a released one.
        if (adPlayerEngine != null) {
            adPlayerEngine.release();
            adPlayerEngine = null;
        }

    }

    @CallSuper
    @Override
    public void onError(YLAdEntity ad, PlayData data) {
        if (data != null && ad.getExtraData() != null && ad.getExtraData().getPlay() != null) {
            AdReport report = AdReport.getInstance();
            report.reportVideoFail(ad, false);
            if (listener != null) {
                listener.onVideoError(202, true, ad);
            }
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        AdPlayerEngine ad = adPlayerEngine;
        if (ad != null) {
            // Pause is forwarded only while media is playing, but resume below is forwarded
            // whenever an engine exists.
            if (ad.isMediaPlaying()) {
                ad.pause();
            }
        }
    }

    @CallSuper
    @Override
    public void onPause(YLAdEntity ad, PlayData data) {
        if (data != null && ad.getExtraData() != null && ad.getExtraData().getPlay() != null) {
            AdReport report = AdReport.getInstance();
            ad.getAdReportParams().videoTime = data.getDuration();
            // A pause reports the position reached as both end and current. For example, pausing
            // at 12000 ms of 30000 gives videoTime 30000, end 12000, current 12000 and playType 2.
            ad.getAdReportParams().endTimeMill = data.getCurrentPos();
            ad.getAdReportParams().currentMill = data.getCurrentPos();
            ad.getAdReportParams().playType = 2;
            ad.getAdReportParams().timeStamp = System.currentTimeMillis();
            report.reportVideoPause(ad);
            if (listener != null) {
                listener.onVideoPause(202, true, ad);
            }
        }
    }

    @CallSuper
    @Override
    public void onPrepared(YLAdEntity ad, PlayData data) {
        if (data != null && ad.getExtraData() != null && ad.getExtraData().getPlay() != null) {
            AdReport report = AdReport.getInstance();
            //视频开始播放
            ad.getAdReportParams().videoTime = data.getDuration();
            // A start is marked with playType 1, a span from 0 to the full duration, and current
            // at 0.
            ad.getAdReportParams().beginTimeMill = 0;
            ad.getAdReportParams().endTimeMill = data.getDuration();
            ad.getAdReportParams().currentMill = 0;
            ad.getAdReportParams().playType = 1;
            ad.getAdReportParams().timeStamp = System.currentTimeMillis();
            report.reportVideoBegin(ad, false);
            if (listener != null) {
                listener.onVideoStart(202, true, ad);
            }
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        AdPlayerEngine ad = adPlayerEngine;
        if (ad != null) {
            ad.resume();
        }
    }

    @CallSuper
    @Override
    public void onResume(YLAdEntity ad, PlayData data) {
        if (data != null && ad.getExtraData() != null && ad.getExtraData().getPlay() != null) {
            AdReport report = AdReport.getInstance();
            //恢复播放计时
            ad.getAdReportParams().videoTime = data.getDuration();
            // A resume spans from the current position to the duration, with playType 3. For
            // example, resuming at 12000 of 30000 gives begin 12000, end 30000 and current 12000.
            ad.getAdReportParams().beginTimeMill = data.getCurrentPos();
            ad.getAdReportParams().endTimeMill = data.getDuration();
            ad.getAdReportParams().currentMill = data.getCurrentPos();
            ad.getAdReportParams().playType = 3;
            ad.getAdReportParams().timeStamp = System.currentTimeMillis();
            report.reportVideoResume(ad);
            if (listener != null) {
                listener.onVideoResume(202, true, ad);
            }
        }
    }

    @CallSuper
    @Override
    public void onTimePosition(YLAdEntity ad, PlayData data) {
        // Buffer reports also need buffer config, so without it position ticks go unreported.
        // playType is not set here and keeps the value from the last start, pause or resume.
        if (data != null && ad.getExtraData() != null && ad.getExtraData().getPlay() != null && ad.getExtraData().getBuffer() != null) {
            AdReport report = AdReport.getInstance();
            //buffer计时
            ad.getAdReportParams().videoTime = data.getDuration();
            ad.getAdReportParams().endTimeMill = data.getDuration();
            ad.getAdReportParams().currentMill = data.getCurrentPos();
            ad.getAdReportParams().timeStamp = System.currentTimeMillis();
            report.reportVideoBuffer(ad, false);
        }
    }
}
