/*
 * Drives the standard player overlay with eight panels: gesture, play/pause, buffering, loading,
 * mobile tip, play-done share, error and a permanent top bar. Int player states decide which
 * panels show. Most states first hide every panel, but buffering and play/pause changes act on one
 * panel alone. The permanent panel ignores hide, so it stays up through every state. Whether the
 * play-done panel shows its share option is kept in shareShow, which may be set before or after
 * init. init must run before the other calls except reset and shareShow.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class NormalShareController implements IViewController {

    private List<AbstractPlayView> mControllers;
    private ViewGroup mParentView;
    private AbstractPlayView mGestureView;
    private AbstractPlayView mLoadingView;
    private PlayDoneShareView mPlayDoneView;
    private AbstractPlayView mBufferingView;
    private AbstractPlayView mPlayerErrorView;
    private AbstractPlayView mMobileController;
    //normal pause ctrl
    private PlayPauseView mPlayPauseController;

    /**
     * A PermanentView, whose hide does nothing, so hideAll leaves it visible.
     */
    private AbstractPlayView mPermanentView;

    @Override public void init(ViewGroup parentView) {
        mParentView = parentView;
        // Removing old children lets init run again without leaving an earlier set of panels
        // behind.
        mParentView.removeAllViews();
        //gesture ctrl
        mGestureView = new PlayGestureView();
        //normal pause ctrl
        mPlayPauseController = new PlayPauseView();
        //normal loading ctrl show loading
        mLoadingView = new PlayLoadingView();
        //play done ctrl show play done share
        mPlayDoneView = new PlayDoneShareView();
        //permanent ctrl with top back button
        mPermanentView = new PermanentView();
        //buffering ctrl buffer loading
        mBufferingView = new PlayBufferingView();
        //play error ctrl show error
        mPlayerErrorView = new PlayErrorView();
        //mobile ctrl show mobile tip
        mMobileController = new MobileTipView();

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
        // Applies a share choice made before init, when mPlayDoneView was still null.
        mPlayDoneView.setShareVisibility(shareShow);
    }

    @Override public void showController() {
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
        switch (state){
            case 0://loading
                showLoading();
                break;
            case 1://prepared
                showPrepared();
                break;
            case 2://playing
                mMobileController.hide();
                if(onMobileListener!=null) onMobileListener.isMobileShow(false);
                // Playing after completion needs the done panel hidden here, since this path does
                // not call hideAll.
                mPlayDoneView.hide();
                showPlaying();
                mGestureView.show();
                break;
            case 3://pausing
                showPause();
                break;
            case 4://buffering
                // Buffering shows or hides its panel on top of whatever else is visible, with no
                // hideAll.
                showBuffering();
                break;
            case 5://buffer end
                hideBuffering();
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
        for (AbstractPlayView view : mControllers){
            view.init(mParentView);
        }
    }

    private void hideAll(){
        for (AbstractPlayView view : mControllers){
            view.hide();
        }
    }


    @Override public void setData(PlayData data) {
        for (AbstractPlayView view : mControllers){
            view.setData(data);
        }
    }

    @Override public void setMessageController(IMessageController messageController) {
        for (AbstractPlayView view : mControllers){
            view.setMessageController(messageController);
        }
    }

    @Override public void setLayoutState(int layoutState) {
        for (AbstractPlayView view : mControllers){
            view.setLayoutState(layoutState);
        }
    }

    @Override public void reset() {
        // reset may come before init, when the list is still null.
        if(mControllers == null){
            return;
        }
        for (AbstractPlayView view : mControllers){
            view.reset();
        }
    }

    @Override public void setRelateListener(IBusiness.RelateListener listener) {

    }

    PlayerView.OnMobileListener onMobileListener;
    @Override public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    private void showComplete(){
        //hide all and show complete share view
        hideAll();
        // Completion leaves only the done-share panel, plus the permanent panel that hideAll
        // cannot hide.
        mPlayDoneView.show();
    }

    private void showError(){
        hideAll();
        mPlayerErrorView.show();
    }

    private void showLoading(){
        hideAll();
        mLoadingView.show();
    }

    private void showMobile(){//show mobile tip
        // The play/pause panel is switched to state 3, as showPause does, before all panels are
        // hidden and the tip is shown. The listener then receives true.
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if(onMobileListener!=null) onMobileListener.isMobileShow(true);
    }

    private void showPrepared(){
        hideAll();
        // Prepared keeps only the gesture panel and the permanent one visible. It sets the
        // play/pause panel to state 2 after hideAll has hidden it.
        mGestureView.show();
        showPlaying();
    }

    private void showPlaying(){
        mPlayPauseController.setPlayState(2);
    }

    private void showPause(){
        mPlayPauseController.setPlayState(3);
    }

    private void showBuffering(){
        mBufferingView.show();
    }

    private void hideBuffering(){
        mBufferingView.hide();
    }

    /**
     * Last value passed to shareShow; init reads it, so a value set earlier survives when the
     * panels are rebuilt.
     */
    private boolean shareShow;
    public void shareShow(boolean share1) {
        shareShow = share1;
        // Before init the panel does not exist, so only the field is stored.
        if(mPlayDoneView !=null) mPlayDoneView.setShareVisibility(shareShow);
    }
}
