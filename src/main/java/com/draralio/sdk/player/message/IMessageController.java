package com.draralio.sdk.player.message;

import java.io.Serializable;

/**
 * Carries the overlays' user actions (663xx codes) to the player controller.
 */
public interface IMessageController {

    void sendMessage(int what);

    /**
     * data must be Serializable because messages may carry a PlayData.
     */
    void sendMessage(int what, Serializable data);
}
