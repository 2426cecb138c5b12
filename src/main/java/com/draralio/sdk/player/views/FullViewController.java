/*
 * Drives the overlay with four panels: gestures, play/pause, mobile-network tip and error. Player
 * states arrive as ints. Most hide every panel and then show one, while playing and pausing only
 * switch the play/pause panel's state. Buffering states 4 and 5 are not handled here. Loading just
 * clears the overlay because there is no loading panel. The play/pause panel is shown and hidden
 * separately through showController and hideController. init must run before every other call.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class FullViewController implements IViewController {

    private List<AbstractPlayView> mControllers;
    private ViewGroup mParentView;
    private AbstractPlayView mGestureView;
    private AbstractPlayView mMobileController;
    private AbstractPlayView mPlayerErrorView;
    /**
     * Typed as PlayPauseView rather than the base type so setPlayState can be called on it.
     */
    private PlayPauseView mPlayPauseController;


    @Override public void init(ViewGroup parentView) {
        mParentView = parentView;
        // Clears earlier panels so a repeated init does not leave two sets in the parent.
        mParentView.removeAllViews();
        // gesture ctrl
        mGestureView = new PlayGestureView();
        // pause ctrl
        mPlayPauseController = new PlayPauseView();
        mPlayerErrorView = new PlayErrorView();
        mMobileController = new MobileTipView();


        mControllers = new ArrayList<>();
        mControllers.add(mGestureView);
        mControllers.add(mPlayPauseController);
        mControllers.add(mMobileController);
        mControllers.add(mPlayerErrorView);
        initAll();
    }

    @Override public void showController() {
        // The isShowing check skips the call when the panel is already visible; hideController
        // does the same in reverse.
        if (!mPlayPauseController.isShowing()) {
            mPlayPauseController.show();
        }
    }

    @Override public void hideController() {
        if (mPlayPauseController.isShowing()) {
            mPlayPauseController.hide();
        }
    }

    @Override public boolean isShowingController() {
        return mPlayPauseController.isShowing();
    }

    @Override public void setPlayerState(int state) {
        switch (state) {
            case 0://loading
                showLoading();
                break;
            case 1://prepared
                showPrepared();
                break;
            case 2://playing
                mMobileController.hide();
                // Playing hides the mobile tip and tells the listener, then marks the play/pause
                // panel as playing.
                if (onMobileListener != null) onMobileListener.isMobileShow(false);
                showPlaying();
                mGestureView.show();
                break;
            case 3://pausing
                showPause();
                break;
            case 8://error
                showError();
                break;
            case 6://completed
                showComplete();
                break;
            case 9://mobile network tip
                showMobile();
                break;
            default:
                break;
        }
    }

    private void initAll() {
        for (AbstractPlayView view : mControllers) {
            view.init(mParentView);
        }
    }

    private void hideAll() {
        for (AbstractPlayView view : mControllers) {
            view.hide();
        }
    }

    @Override public void setData(PlayData data) {
        for (AbstractPlayView view : mControllers) {
            view.setData(data);
        }
    }

    @Override public void setMessageController(IMessageController messageController) {
        for (AbstractPlayView view : mControllers) {
            view.setMessageController(messageController);
        }
    }

    @Override public void setLayoutState(int layoutState) {
        for (AbstractPlayView view : mControllers) {
            view.setLayoutState(layoutState);
        }
    }

    /**
     * init must have run, since the list is built there.
     */
    @Override public void reset() {
        for (AbstractPlayView view : mControllers) {
            view.reset();
        }
    }

    @Override public void setRelateListener(IBusiness.RelateListener listener) { }

    PlayerView.OnMobileListener onMobileListener;

    @Override public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    private void showComplete() {
        hideAll();
    }

    private void showError() {
        hideAll();
        mPlayerErrorView.show();
    }

    private void showLoading() {
        hideAll();
    }

    private void showMobile() {//show mobile tip
        // The play/pause panel gets state 3, the same value showPause uses, before everything is
        // hidden. It is therefore already in that state when shown again after the tip.
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if (onMobileListener != null) onMobileListener.isMobileShow(true);
    }

    private void showPrepared() {
        // Prepared leaves only the gesture panel visible; the play/pause panel is set to state 2,
        // but hideAll has hidden it.
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    private void showPlaying() {
        mPlayPauseController.setPlayState(2);
    }

    private void showPause() {
        mPlayPauseController.setPlayState(3);
    }

}
