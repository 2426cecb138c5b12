package com.draralio.sdk.player.message;

import java.io.Serializable;

/**
 * Handles the messages a MessageController passes on.
 */
public interface MessageDealer {

    /**
     * Called on the sender's thread, since MessageController forwards messages directly.
     */
    void deal(int what);

    void deal(int what, Serializable data);
}
