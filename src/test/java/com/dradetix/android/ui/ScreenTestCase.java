package com.dradetix.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dradetix.android.HostTestCase;

import org.robolectric.Shadows;

/**
 * Screen tests: clicks as the user makes them, and the screen an activity opened last.
 */
public abstract class ScreenTestCase extends HostTestCase {

    /**
     * ButterKnife lets one click through until the main looper runs again, so it is run after
     * each click.
     */
    protected static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
