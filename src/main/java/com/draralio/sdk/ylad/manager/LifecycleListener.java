package com.draralio.sdk.ylad.manager;

/**
 * Host lifecycle as relayed by AdManagerFragment.
 */
public interface LifecycleListener {
    void onPause();

    void onResume();

    /**
     * Implementations release everything here. For YLAdManager this is the last call.
     */
    void onDestroy();
}
