package com.draralio.sdk.common.event;

/**
 * Thread on which a subscriber gets an event: the posting thread, or the main thread.
 */
public enum ThreadMode {
    POSTING,
    /**
     * Delivered at once when posted on the main thread, otherwise queued to it.
     */
    MAIN
}
