package com.draralio.sdk.player;

/**
 * Marker the host hands to the player for how the mobile-data tip is shown; the controller only
 * keeps it.
 */
public interface ShowMobileStrategy {
}
