/*
 * Holds the ReportData for each reportable event of one ad (show, video begin, pause, resume,
 * finish and fail, click, skip, close and the dp stages), plus BufferData, a header map and the ad
 * entity. Apart from getShow, the getters and setters only read and write fields. The OnEventState
 * callback chains reports: when one stage's callback receives 4, it calls AdReport with true for
 * the entity's following stages. Show leads to the video begin, click, fail, skip and close
 * reports, video begin leads to buffer and finish, click leads to dp begin, and dp begin leads to
 * dp finish and dp error.
 */
package com.draralio.sdk.ui.ad.ylad.report;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ylad.report.BufferData;
import com.draralio.sdk.ylad.report.ReportData;

import java.util.Map;

/**
 * 事件上报对象
 */
public class ReportEvent {

    /**
     * Only show is created on demand; every other field stays null until its setter runs.
     */
    private ReportData show;
    // 上报 VideoBegin 状态上报
    private ReportData videoBegin;
    private ReportData VideoPause;
    private ReportData VideoResume;
    // 上报 VideoFinish 状态上报
    private ReportData videoFinish;
    // 视频播放失败时上报
    private ReportData videoFail;
    private BufferData buffer;
    private ReportData click;
    private ReportData skip;
    private ReportData close;

    private ReportData dpBegin;

    private ReportData dpFinish;

    private ReportData dpError;
    private Map<String, String> header;
    /**
     * The state callbacks read this when they fire; while it is null, none of them sends a
     * follow-up report.
     */
    private AdEntity entity;

    public void setEntity(AdEntity entity) {
        this.entity = entity;
    }

    public ReportData getShow() {
        if (show == null) {
            show = new ReportData();
        }
        return show;
    }

    public ReportData getVideoBegin() {
        return videoBegin;
    }
    public ReportData getVideoPause() {
        return VideoPause;
    }
    public ReportData getVideoResume() {
        return VideoResume;
    }

    public ReportData getVideoFinish() {
        return videoFinish;
    }

    public ReportData getVideoFail() {
        return videoFail;
    }

    public BufferData getBuffer() {
        return buffer;
    }

    public ReportData getClick() {
        return click;
    }

    public ReportData getSkip() {
        return skip;
    }

    public ReportData getClose() {
        return close;
    }

    public ReportData getDpBegin() {
        return dpBegin;
    }

    public ReportData getDpFinish() {
        return dpFinish;
    }

    public ReportData getDpError() {
        return dpError;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setShow(ReportData show) {
        this.show = show;
    }

    public void setVideoBegin(ReportData videoBegin) {
        this.videoBegin = videoBegin;
    }

    public void setVideoPause(ReportData pause) {
        this.VideoPause = pause;
    }

    public void setVideoResume(ReportData resume) {
        this.VideoResume = resume;
    }

    public void setVideoFinish(ReportData videoFinish) {
        this.videoFinish = videoFinish;
    }

    public void setVideoFail(ReportData videoFail) {
        this.videoFail = videoFail;
    }

    public void setBuffer(BufferData buffer) {
        this.buffer = buffer;
    }

    public void setClick(ReportData click) {
        this.click = click;
    }

    public void setSkip(ReportData skip) {
        this.skip = skip;
    }

    public void setClose(ReportData close) {
        this.close = close;
    }

    public void setDpBegin(ReportData dpBegin) {
        this.dpBegin = dpBegin;
    }

    public void setDpFinish(ReportData dpFinish) {
        this.dpFinish = dpFinish;
    }

    public void setDpError(ReportData dpError) {
        this.dpError = dpError;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    /**
     * One instance per ReportEvent, and getOnEventState returns that same instance every time.
     */
    private OnEventState onEventState = new OnEventState() {

        @Override
        public void onShowState(int allState) {
            // Any allState other than 4 is ignored here and in the other active callbacks.
            if (allState != 4) return;
            if(entity != null) {

                //show
                AdReport.getInstance().reportVideoBegin(entity, true);
                AdReport.getInstance().reportAdClick(entity, true);
                AdReport.getInstance().reportVideoFail(entity, true);
                AdReport.getInstance().reportSkip(entity, true);
                AdReport.getInstance().reportClose(entity, true);
            }
        }

        @Override
        public void onVideoBeginState(int allState) {
            if (allState != 4) return;
            if(entity != null) {
                //video
                AdReport.getInstance().reportVideoBuffer(entity, true);
                AdReport.getInstance().reportVideoFinish(entity, true);
            }
        }

        // The fail, finish, dp finish and dp error callbacks trigger nothing more, so each chain
        // ends at them.
        @Override
        public void onVideoFailState(int allState) {

        }

        @Override
        public void onVideoFinishState(int allState) {

        }

        @Override
        public void onClickState(int allState) {
            if (allState != 4) return;
            if(entity != null) {
                //dp
                AdReport.getInstance().reportDpBegin(entity, true);
            }
        }

        @Override
        public void onDpBeginState(int allState) {
            // A dp begin at 4 asks for both the dp finish and the dp error reports of the same
            // entity.
            if (allState != 4) return;
            if(entity != null) {
                AdReport.getInstance().reportDpFinish(entity, true);
                AdReport.getInstance().reportDpError(entity, true);
            }
        }

        @Override
        public void onDpFinishState(int allState) {

        }

        @Override
        public void onDpErrorState(int allstate) {

        }
    };

    public OnEventState getOnEventState() {
        return onEventState;
    }
}
