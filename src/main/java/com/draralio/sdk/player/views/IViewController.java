package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

/**
 * A set of player overlays that follows the player state; one per controller style.
 */
public interface IViewController {

    /**
     * Puts the overlays into parent.
     */
    void init(ViewGroup parent);

    void setPlayerState(int state);

    /**
     * @param layoutState 100 full screen, 101 small
     */
    void setLayoutState(int layoutState);

    void setData(PlayData data);

    void setMessageController(IMessageController messageController);

    void setRelateListener(IBusiness.RelateListener relateListener);

    void setOnMobileListener(PlayerView.OnMobileListener onMobileListener);

    void showController();

    void hideController();

    /**
     * True while the controls are on screen.
     */
    boolean isShowingController();

    void reset();
}
