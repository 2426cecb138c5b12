package com.draralio.sdk.ui.web;

import android.app.Application;
import android.webkit.WebView;

import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;
import com.draralio.sdk.ylad.web.JsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAdActivityTest {
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    @Test
    public void landingPageLoadsTheUrlWithTheJsBridgeThatClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        String url = support.server.url("/landing").toString();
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
}
