package com.dradetix.android.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.android.mvp.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class SplashRoutingTest extends HostTestCase {

    private String routeFrom() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.routeAfterSplash(splash);
        assertTrue(splash.isFinishing());
        return Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutTokenTheUserLogsIn() {
        assertEquals(LoginActivity.class.getName(), routeFrom());
    }

    @Test
    public void withTokenTheHomeScreenOpens() {
        prefs().putString("sp_user_token", "tok");
        assertEquals(HomeActivity.class.getName(), routeFrom());
    }
}
