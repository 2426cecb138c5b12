package com.draralio.sdk.ylad.report;

import com.draralio.sdk.ui.ad.ylad.report.OnEventState;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Report events of a YLAdEntity. It keeps the event data of the ui.ad ReportEvent and chains the
 * deferred events through this package's AdReport once an event is done.
 */
public class ReportEvent extends com.draralio.sdk.ui.ad.ylad.report.ReportEvent {
    /**
     * Null until YLAdEntity.getReportEvent sets it. Until then, no chained report is sent.
     */
    private YLAdEntity entity;

    public void setEntity(YLAdEntity entity) {
        this.entity = entity;
    }

    private final OnEventState onEventState = new OnEventState() {
        @Override
        public void onShowState(int allState) {
            // State 4 means done. Earlier states are ignored, so the events waiting on the show
            // are sent only after it finished.
            if (allState != 4 || entity == null) return;
            AdReport.getInstance().reportVideoBegin(entity, true);
            AdReport.getInstance().reportAdClick(entity, true);
            AdReport.getInstance().reportVideoFail(entity, true);
            AdReport.getInstance().reportSkip(entity, true);
            AdReport.getInstance().reportClose(entity, true);
        }

        @Override
        public void onVideoBeginState(int allState) {
            if (allState != 4 || entity == null) return;
            // Buffer and finish wait for video begin to be done.
            AdReport.getInstance().reportVideoBuffer(entity, true);
            AdReport.getInstance().reportVideoFinish(entity, true);
        }

        // No events wait on video fail, video finish, deep-link finish or deep-link error.
        @Override
        public void onVideoFailState(int allState) {
        }

        @Override
        public void onVideoFinishState(int allState) {
        }

        @Override
        public void onClickState(int allState) {
            if (allState != 4 || entity == null) return;
            // Deep-link begin waits for the click to be done.
            AdReport.getInstance().reportDpBegin(entity, true);
        }

        @Override
        public void onDpBeginState(int allState) {
            if (allState != 4 || entity == null) return;
            // Deep-link finish and error both wait for deep-link begin.
            AdReport.getInstance().reportDpFinish(entity, true);
            AdReport.getInstance().reportDpError(entity, true);
        }

        @Override
        public void onDpFinishState(int allState) {
        }

        @Override
        public void onDpErrorState(int allState) {
        }
    };

    @Override
    public OnEventState getOnEventState() {
        return onEventState;
    }
}
