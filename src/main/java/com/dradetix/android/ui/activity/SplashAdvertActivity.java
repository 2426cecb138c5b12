package com.dradetix.android.ui.activity;

import com.dradetix.advertlib.sdk.SplashAdActivity;
import com.dradetix.android.app.util.AppHelper;

/**
 * The app's splash ad screen; when the ad ends, fails or is skipped it routes on like the plain
 * splash does.
 */
public class SplashAdvertActivity extends SplashAdActivity {

    /**
     * Shares AppHelper.routeAfterSplash with the plain splash, so both screens route the same way.
     */
    @Override
    public void jumpToMain() {
        // Skip, dismissal and failure may all arrive; only the first one routes.
        if (!isFinishing()) {
            AppHelper.routeAfterSplash(this);
        }
    }
}
