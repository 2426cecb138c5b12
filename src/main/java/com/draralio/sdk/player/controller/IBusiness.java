package com.draralio.sdk.player.controller;

import com.draralio.sdk.player.entity.PlayData;

import java.util.List;

/**
 * Business hooks the host gives the player.
 */
public interface IBusiness {

    /**
     * Supplies the related videos shown when a play is done, and plays the one picked.
     */
    interface RelateListener {
        /**
         * Read when a play is done. The entry the user picks is passed back to play().
         */
        List<PlayData> getRelate();

        void play(PlayData data);
    }
}
