package com.draralio.sdk.ui.web;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ylad.web.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebAdActivityTest extends SdkServerTestCase {
    @Test
    public void landingPageLoadsTheUrlWithTheJsBridgeThatClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "/ad/landing/feed";
        WebAdActivity.start(app, url, "Ad");
        WebAdActivity activity = Robolectric.buildActivity(WebAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));

        assertEquals(url, web.getLastLoadedUrl());
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("YlJsBridge");
        assertTrue(web.getJavascriptInterface("jsbridge") instanceof JsBridge);
        assertEquals(FSUdid.getInstance().get(), bridge.getUDID(""));
        bridge.closePage("");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageOnAnotherHostGetsNoFetchThroughTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        WebAdActivity.start(app, "http://landing.example/feed", "Ad");
        WebAdActivity activity = Robolectric.buildActivity(WebAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));

        ((JsBridge) web.getJavascriptInterface("YlJsBridge")).onSendH5Request("{\"url\":\"" + server.baseUrl() + "/ad/landing/feed\"}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb('0','page not allowed')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void aPageOnAnotherHostGetsNoUserToken() throws Exception {
        login("o1", null);
        Application app = RuntimeEnvironment.getApplication();
        WebAdActivity.start(app, "http://landing.example/feed", "Ad");
        WebAdActivity activity = Robolectric.buildActivity(WebAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("YlJsBridge");

        assertEquals("", bridge.getYltoken());
        assertEquals("", bridge.getUser());
    }

    @Test
    public void backLeavesAFullScreenVideoBeforeItClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        WebAdActivity.start(app, server.baseUrl() + "/ad/landing/feed", "Ad");
        WebAdActivity activity = Robolectric.buildActivity(WebAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        web.getWebChromeClient().onShowCustomView(new View(activity), () -> { });

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhoneLinkWithoutADialerIsTakenAndThePageStays() {
        Application app = RuntimeEnvironment.getApplication();
        WebAdActivity.start(app, server.baseUrl() + "/ad/landing/feed", "Ad");
        WebAdActivity activity = Robolectric.buildActivity(WebAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView view = activity.findViewById(R.id.webView);
        shadowOf(app).checkActivities(true);

        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        assertFalse(activity.isFinishing());
    }
}
