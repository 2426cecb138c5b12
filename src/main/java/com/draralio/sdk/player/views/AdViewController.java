/*
 * Drives the overlay for ad playback with two panels: a loading panel and a gesture panel that
 * accepts no gestures or touches. Player states arrive as ints and mostly hide every panel and
 * show one. The pause and buffering states change nothing because their handlers are empty.
 * Mobile-network changes go to an optional listener instead of a panel. init must run before any
 * other call except reset, since it builds the panel list the other methods loop over.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class AdViewController implements IViewController {

    private List<AbstractPlayView> mControllers;
    private ViewGroup mParentView;
    private AbstractPlayView mGestureView;
    private AbstractPlayView mLoadingView;

    @Override public void init(ViewGroup parentView) {
        mParentView = parentView;
        // Clearing the parent first keeps a repeated init from stacking a second set of panels on
        // the old ones.
        mParentView.removeAllViews();
        //gesture ctrl without gestures
        mGestureView = new PlayGestureView();
        ((PlayGestureView)mGestureView).setSupportGesture(PlayGestureView.SupportGesture.NONE);
        //loading ctrl show loading
        mLoadingView = new PlayLoadingView();
        ((PlayGestureView)mGestureView).setTouchEable(false);

        mControllers = new ArrayList<>();
        mControllers.add(mGestureView);
        mControllers.add(mLoadingView);
        // Each panel's init runs in list order with the same parent.
        initAll();
    }


    @Override public void showController() { }

    @Override public void hideController() { }

    @Override public boolean isShowingController() { return false; }

    /**
     * State 7 and any other value fall to default and change nothing.
     */
    @Override public void setPlayerState(int state) {
        switch (state) {
            case 0://loading
                showLoading();
                break;
            case 1://prepared
                showPrepared();
                break;
            case 2://playing
                // Playing tells the listener the mobile tip is gone before the gesture panel is
                // shown again.
                showMobileOrigin(false);
                showPlaying();
                mGestureView.show();
                break;
            case 3://pausing
                showPause();
                break;
            case 4://buffering
                showBuffering();
                break;
            case 5://buffer end
                hideBuffering();
                break;
            case 6://completed
                showComplete();
                break;
            case 8://error
                showError();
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

    @Override public void reset() {
        // Covers a call made before init, when the list does not exist yet.
        if (mControllers == null) {
            return;
        }
        for (AbstractPlayView view : mControllers) {
            view.reset();
        }
    }

    @Override public void setRelateListener(IBusiness.RelateListener listener) { }

    PlayerView.OnMobileListener onMobileListener;
    @Override public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    /**
     * Completion and error both hide every panel and show none.
     */
    private void showComplete() {
        hideAll();
    }

    private void showError() {
        hideAll();
    }

    private void showLoading() {
        hideAll();
        mLoadingView.show();
    }

    private void showMobile() {//notify listener of mobile network tip
        // The tip itself is left to the listener; this controller only clears its panels and
        // reports true.
        hideAll();
        showMobileOrigin(true);
    }

    private void showMobileOrigin(boolean show){
        if(onMobileListener!=null){
            onMobileListener.isMobileShow(show);
        }
    }

    private void showPrepared() {
        // Prepared drops the loading panel and shows the gesture panel.
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    private void showPlaying() {
    }

    private void showPause() {
    }

    private void showBuffering() {
    }

    private void hideBuffering() {
    }
}
