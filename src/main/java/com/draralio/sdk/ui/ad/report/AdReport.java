package com.draralio.sdk.ui.ad.report;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.report.OnEventState;
import com.draralio.sdk.ui.ad.ylad.report.ReportEvent;
import com.draralio.sdk.ylad.report.BufferData;
import com.draralio.sdk.ylad.report.ReportCallBack;
import com.draralio.sdk.ylad.report.ReportData;

/**
 * Tracking reports of list ads, with the same send rules as ylad.report.AdReport: an event is
 * sent once (state 0, or 2 when forced by the event it waited on), waits (state 2) while the
 * event before it is not done, and is done (4) when its URLs were answered.
 */
public class AdReport {
    private static final AdReport instance = new AdReport();
    private static final int SHOW = 0, CLICK = 1, VIDEO_BEGIN = 2, VIDEO_FINISH = 3, VIDEO_FAIL = 4,
            DP_BEGIN = 5, DP_FINISH = 6, DP_ERROR = 7, OTHER = 8;

    public static AdReport getInstance() {
        return instance;
    }

    /**
     * Show of an ad drawn by the SDK's own views; the view's width is the ad width.
     */
    public void reportShowOld(AdEntity entity, View view) {
        if (entity == null) return;
        if (view != null) {
            entity.getAdReportParams().with = entity.getAdReportParams().reqWith = view.getWidth();
        }
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();
        send(entity, event(entity).getShow(), null, false, SHOW, 50);
    }

    public void reportAdClick(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getClick(), event(entity).getShow(), isForce, CLICK, 0);
    }

    public void reportSkip(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getSkip(), event(entity).getShow(), isForce, OTHER, 0);
    }

    public void reportClose(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getClose(), event(entity).getShow(), isForce, OTHER, 0);
    }

    public void reportVideoBegin(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getVideoBegin(), event(entity).getShow(), isForce, VIDEO_BEGIN, 0);
    }

    public void reportVideoFail(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getVideoFail(), event(entity).getShow(), isForce, VIDEO_FAIL, 0);
    }

    /**
     * Without finish URLs a done placeholder is stored, so pause and resume stop reporting.
     */
    public void reportVideoFinish(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        if (event(entity).getVideoFinish() == null) {
            event(entity).setVideoFinish(new ReportData());
            event(entity).getVideoFinish().setState(4);
            return;
        }
        send(entity, event(entity).getVideoFinish(), event(entity).getVideoBegin(), isForce, VIDEO_FINISH, 0);
    }

    /**
     * Buffer points already passed by the play position (currentMill) are sent once video begin
     * is done.
     */
    public void reportVideoBuffer(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        BufferData buffer = event(entity).getBuffer();
        if (buffer == null) return;
        for (BufferData.Buffer data : buffer.getBuffers()) {
            if (data.getTime() * 1000L < entity.getAdReportParams().currentMill) {
                send(entity, data, event(entity).getVideoBegin(), isForce, OTHER, 0);
            }
        }
    }

    public void reportVideoPause(AdEntity entity) {
        if (entity == null) return;
        repeat(entity, event(entity).getVideoPause());
    }

    public void reportVideoResume(AdEntity entity) {
        if (entity == null) return;
        repeat(entity, event(entity).getVideoResume());
    }

    public void reportDpBegin(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getDpBegin(), event(entity).getClick(), isForce, DP_BEGIN, 0);
    }

    public void reportDpFinish(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getDpFinish(), event(entity).getDpBegin(), isForce, DP_FINISH, 0);
    }

    public void reportDpError(AdEntity entity, boolean isForce) {
        if (entity == null) return;
        send(entity, event(entity).getDpError(), event(entity).getDpBegin(), isForce, DP_ERROR, 0);
    }

    private ReportEvent event(AdEntity entity) {
        return entity.getReportEvent();
    }

    /**
     * Pause and resume have no state and are sent each time, but not before the show is done
     * nor after the video finished.
     */
    private void repeat(AdEntity entity, ReportData data) {
        ReportData finish = event(entity).getVideoFinish();
        ReportData show = event(entity).getShow();
        if (data == null || (finish != null && finish.getState() >= 2) || (show != null && show.getState() < 4)) {
            return;
        }
        com.draralio.sdk.ylad.report.AdReport.getInstance().reportUrls(data.getUrls(), entity.getAdReportParams(), null, 0, event(entity).getHeader());
    }

    private void send(AdEntity entity, final ReportData data, ReportData before, boolean isForce, final int kind, long spacing) {
        if (data == null || !(data.getState() == 2 || (data.getState() == 0 && !isForce))) {
            return;
        }
        if (before != null && before.getState() < 4) {
            data.setState(2);
            return;
        }
        data.setState(3);
        final OnEventState state = event(entity).getOnEventState();
        com.draralio.sdk.ylad.report.AdReport.getInstance().reportUrls(data.getUrls(), entity.getAdReportParams(), new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                switch (kind) {
                    case SHOW: state.onShowState(4); break;
                    case CLICK: state.onClickState(4); break;
                    case VIDEO_BEGIN: state.onVideoBeginState(4); break;
                    case VIDEO_FINISH: state.onVideoFinishState(4); break;
                    case VIDEO_FAIL: state.onVideoFailState(4); break;
                    case DP_BEGIN: state.onDpBeginState(4); break;
                    case DP_FINISH: state.onDpFinishState(4); break;
                    case DP_ERROR: state.onDpErrorState(4); break;
                    default: break;
                }
            }
        }, spacing, event(entity).getHeader());
    }
}
