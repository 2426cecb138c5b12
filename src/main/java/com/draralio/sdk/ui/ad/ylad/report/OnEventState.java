package com.draralio.sdk.ui.ad.ylad.report;

/**
 * Told the final state (4) of an event so the events waiting on it can be sent.
 */
public interface OnEventState {
    /**
     * Each method covers one event type; allState is the state reached.
     */
    void onShowState(int allState);

    void onVideoBeginState(int allState);

    void onVideoFailState(int allState);

    void onVideoFinishState(int allState);

    void onClickState(int allState);

    void onDpBeginState(int allState);

    void onDpFinishState(int allState);

    void onDpErrorState(int allState);
}
