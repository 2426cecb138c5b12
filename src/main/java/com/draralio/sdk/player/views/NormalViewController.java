package com.draralio.sdk.player.views;

/**
 * Controller for the big-picture list player: the small player's overlays, with the related
 * videos shown when a play is done.
 */
public class NormalViewController extends SmallViewController {
}
