/*
 * Coordinates the overlay views of the small player inside one parent ViewGroup. init clears the
 * parent, creates each overlay, keeps them in one list and initialises them against the parent.
 * setData, reset, setLayoutState and setMessageController then pass the call to every overlay in
 * that list order. setPlayerState maps a numeric player state to the overlays that are shown or
 * hidden and to the play/pause button's state, and reports the mobile tip's visibility to an
 * optional listener. setShowTitle and setOnMobileListener may be called before init; the other
 * methods use fields that init creates.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class SmallViewController implements IViewController {
    private AbstractPlayView mBufferingView;
    private AbstractPlayView mGestureView;
    private PlayPauseView mPlayPauseController;
    private AbstractPlayView mLoadingView;
    private PlayDoneView mPlayDoneView;
    private ViewGroup mParentView;
    private PermanentView mPermanentView;
    private AbstractPlayView mPlayerErrorView;
    private AbstractPlayView mMobileController;
    /**
     * Passed to the play/pause view only inside init, so it must be set before init to have any
     * effect.
     */
    private boolean showTitleAlways;
    private List<AbstractPlayView> mControllers;

    /**
     * Told true when the mobile tip is shown and false when state 2 hides it; may stay null.
     */
    PlayerView.OnMobileListener onMobileListener;

    /**
     * Hides every overlay in the list, including the play/pause controls and the permanent view.
     */
    private void hideAll() {
        for (AbstractPlayView view : mControllers) {
            view.hide();
        }
    }

    private void hideBuffering() {
        mBufferingView.hide();
    }

    private void initAll() {
        for (AbstractPlayView view : mControllers) {
            view.init(mParentView);
        }
        // Runs after the loop so the permanent view's own init has already happened.
        mPermanentView.setSmallBackVisibility(false);
    }

    private void showBuffering() {
        mBufferingView.show();
    }

    private void showComplete() {
        // Complete, error and loading each clear all overlays first, so only their own view is
        // left showing.
        hideAll();
        mPlayDoneView.show();
    }

    private void showError() {
        hideAll();
        mPlayerErrorView.show();
    }

    private void showLoading() {
        hideAll();
        mLoadingView.show();
    }

    private void showMobile() {

        // Marks the button as paused before hiding everything and showing the mobile tip.
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if (onMobileListener != null) {
            onMobileListener.isMobileShow(true);

        }

    }

    private void showPause() {

        mPlayPauseController.setPlayState(3);

    }

    private void showPlaying() {

        mPlayPauseController.setPlayState(2);

    }

    private void showPrepared() {
        // Hides the loading overlay with all the others, then shows the gesture layer and sets the
        // button to state 2.
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    @Override
    public void hideController() {
        // Touches only the play/pause overlay; the check avoids a repeated hide call, as the check
        // in showController does for show.
        if (mPlayPauseController.isShowing()) {
            mPlayPauseController.hide();
        }
    }

    @Override
    public void init(ViewGroup parent) {
        this.mParentView = parent;
        // Clearing the parent first keeps a second init from stacking a new set of overlays over
        // the old ones.
        this.mParentView.removeAllViews();
        mGestureView = new PlayGestureView();
        mPlayPauseController = new PlayPauseView();
        // Must come before initAll, since the play/pause view reads the flag while inflating.
        mPlayPauseController.showTitleAlways(showTitleAlways);
        mLoadingView = new PlayLoadingView();
        mPlayDoneView = new PlayDoneView();
        mPermanentView = new PermanentView();
        mBufferingView = new PlayBufferingView();
        mPlayerErrorView = new PlayErrorView();
        mMobileController = new MobileTipView();
        // The list order is the order overlays are initialised and the order they receive every
        // call passed on to them.
        mControllers = new ArrayList<>();
        mControllers.add(mGestureView);
        mControllers.add(mPlayPauseController);
        mControllers.add(mBufferingView);
        mControllers.add(mLoadingView);
        mControllers.add(mMobileController);
        mControllers.add(mPlayDoneView);
        mControllers.add(mPlayerErrorView);
        mControllers.add(mPermanentView);
        initAll();
    }

    @Override
    public boolean isShowingController() {
        return mPlayPauseController.isShowing();
    }

    @Override
    public void reset() {
        for (AbstractPlayView view : mControllers) {
            view.reset();
        }
    }

    @Override
    public void setData(PlayData data) {
        for (AbstractPlayView view : mControllers) {
            view.setData(data);
        }
    }

    @Override
    public void setLayoutState(int layoutType) {
        for (AbstractPlayView view : mControllers) {
            view.setLayoutState(layoutType);
        }
    }

    @Override
    public void setMessageController(IMessageController controller) {
        for (AbstractPlayView view : mControllers) {
            view.setMessageController(controller);
        }

    }

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    @Override
    public void setPlayerState(int state) {
        // Values 0 to 6, 8 and 9 are handled; 7 and any other value leave the overlays unchanged.
        switch (state) {
            case 0:
                showLoading();
                break;
            case 1:
                showPrepared();
                break;
            case 2:
                // Unlike the other show paths this does not hide all overlays, so a buffering or
                // permanent view that is already showing stays; only the mobile tip and done view
                // are removed before the gesture layer is shown.
                mMobileController.hide();
                if (onMobileListener != null) {
                    onMobileListener.isMobileShow(false);
                }
                mPlayDoneView.hide();
                showPlaying();
                mGestureView.show();
                break;
            case 3:
                showPause();
                break;
            case 4:
                showBuffering();
                break;
            case 5:
                // Hides only the buffering overlay and leaves the rest as they are.
                hideBuffering();
                break;
            case 6:
                showComplete();
                break;
            case 8:
                showError();
                break;
            case 9:
                showMobile();
                break;
        }

    }

    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {
        // Only the done view takes the relate listener.
        mPlayDoneView.setRelateListener(relateListener);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitleAlways=showTitle;
    }

    @Override
    public void showController() {
        if (!mPlayPauseController.isShowing()) {
            mPlayPauseController.show();
        }
    }
}
