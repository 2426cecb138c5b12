package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.ui.activity.SplashAdvertActivity;
import com.dradetix.baseproject.widget.SimpleWebView;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppServerTestCase {

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void agreeingStoresConsentAndRoutesToLogin() {
        server.start().advertConfig.put("splash", false);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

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
    public void aFailedVersionRequestStillAsksForConsent() {
        server.stop();
        launch();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedAdConfigRequestStillRoutesOn() {
        prefs().putBoolean("sp_agreed_agreement", true);
        server.stop();
        SplashActivity splash = launch();

        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void thePrivacyPageComesFromTheServerSetting() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) privacy.findViewById(R.id.base_content)).getChildAt(0);

        assertEquals(server.baseUrl() + "/app/privacy.html",
                Shadows.shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherHostOpensOutsideThePageThatExposesTheAndroidObject() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        SimpleWebView web = new SimpleWebView(privacy);
        web.load(server.baseUrl() + "/app/privacy.html", null, new Object());

        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/"));
        assertEquals("http://other.example/", Shadows.shadowOf(privacy).getNextStartedActivity().getDataString());
    }

    @Test
    public void consentedStartShowsTheSplashAdWhenTheConfigWantsIt() {
        prefs().putBoolean("sp_agreed_agreement", true);
        SplashActivity splash = launch();

        assertEquals(SplashAdvertActivity.class.getName(), next(splash));
    }

    @Test
    public void aConsentedLoggedInUserGoesHomeWhenNoSplashAdIsWanted() {
        server.start().advertConfig.put("splash", false);
        prefs().putBoolean("sp_agreed_agreement", true);
        prefs().putString("sp_user_token", server.accountOf("13800000000").token);
        SplashActivity splash = launch();

        assertEquals(HomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashAdScreenRoutesOnWhenTheAdEnds() {
        // The skip button's timer runs on another thread and posts to the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        SplashAdvertActivity ad = Robolectric.buildActivity(SplashAdvertActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(LoginActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());
    }
}
