package com.dradetix.versionchecklib.listener;

/**
 * Called when an optional update was shown and the user goes on without waiting for it.
 */
public interface DelayCallback {
    /**
     * Also called when no screen was open to show the optional update on.
     */
    void onDelay();
}
