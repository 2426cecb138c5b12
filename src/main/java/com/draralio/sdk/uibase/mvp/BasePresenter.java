package com.draralio.sdk.uibase.mvp;

/**
 * Presenter driven by the life cycle of its screen.
 */
public interface BasePresenter {
    /**
     * Each call matches the screen's life-cycle callback of the same name.
     */
    void onCreate();

    void onResume();

    void onStop();

    void onDestroy();
}
