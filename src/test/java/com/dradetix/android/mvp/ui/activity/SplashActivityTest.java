package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import com.collecting.audiohelper.R;
import com.dradetix.android.ui.ScreenTestCase;
import com.dradetix.android.ui.activity.SplashAdvertActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends ScreenTestCase {

    private SplashActivity launch(String... configs) {
        reply("{\"version_code\":1018}");
        for (String config : configs) {
            reply(config);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void agreeingStoresConsentAndRoutesToLogin() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        reply("{\"splash\":false}");
        click(dialog.findViewById(R.id.bt_agree));

        assertTrue(prefs().getBoolean("sp_agreed_agreement", false));
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningFinishesWithoutRouting() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_disagree));

        assertFalse(prefs().getBoolean("sp_agreed_agreement", false));
        assertTrue(splash.isFinishing());
        assertEquals(null, next(splash));
    }

    @Test
    public void consentedStartShowsTheSplashAdWhenTheConfigWantsIt() {
        prefs().putBoolean("sp_agreed_agreement", true);
        SplashActivity splash = launch("{\"splash\":true}");

        assertEquals(SplashAdvertActivity.class.getName(), next(splash));
    }

    @Test
    public void aConsentedLoggedInUserGoesHomeWhenNoSplashAdIsWanted() {
        prefs().putBoolean("sp_agreed_agreement", true);
        prefs().putString("sp_user_token", "tok");
        SplashActivity splash = launch("{\"splash\":false}");

        assertEquals(HomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashAdScreenRoutesOnWhenNoAdComes() {
        SplashAdvertActivity ad = Robolectric.buildActivity(SplashAdvertActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());
    }
}
