package com.draralio.sdk.player.controller;

import com.draralio.sdk.player.ShowMobileStrategy;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;
import com.draralio.sdk.player.report.PlayerReporter;
import com.draralio.sdk.player.views.IViewController;

/**
 * Drives one media player for a PlayerView; it also receives the player's callbacks.
 */
public interface IPlayerController extends IMediaPlayer.PlayerCallback {

    void init();

    void setPlayer(IMediaPlayer mediaPlayer);

    void setViewController(IViewController viewController);

    void setPlayerReporter(PlayerReporter playerReporter);

    void setShowMobileStrategy(ShowMobileStrategy showMobileStrategy);

    void addUserCallback(UserCallback userCallback);

    IMessageController getMessageController();

    /**
     * Takes the PlayData that the controller writes progress back to while it plays.
     */
    void setSource(PlayData playData);

    void prepare();

    void pause();

    void resume();

    void release();

    void reset();

    boolean isComplete();

    /**
     * Returns one of the player states listed in UserCallback, from 0 loading to 12 resumed.
     */
    int getCurrentState();

    /**
     * @return 100 full screen, 101 small
     */
    int getLayoutState();

    /**
     * @return true when the press was consumed
     */
    boolean onBackBtnPress();

    /**
     * onFull and onSmall switch the layout that getLayoutState reports as 100 or 101.
     */
    void onFull();

    void onSmall();
}
