package com.draralio.sdk;

import android.app.Application;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YLInitTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void buildLoadsTheBootConfigFromTheSavedHostIntoUrlsAndPreference() throws Exception {
        String host = server.url("/").toString().replaceAll("/$", "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/boot/appinit")) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"service_domain\":{\"common\":\"" + host
                        + "/c\",\"static\":\"" + host + "/s\",\"play\":\"\"},\"report_domain\":\" \",\"init_domain\":[\"http://next\"],"
                        + "\"play\":{\"watermark\":1}}}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.set(app);
        Preference.instance().putString(Item.PREF_URL_CONFIG, "[\"" + host + "\"]");
        Urls.PLAY_URL = "http://old-play";
        Urls.REPORT_URL = "http://old-report";

        YLInit.getInstance().setAccessKey("key").build(app);

        assertEquals("/boot/appinit?platform=android", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        AdTestSupport.until(() -> (host + "/c").equals(Urls.COMMON_URL));
        assertTrue(YLInit.hasInit);
        assertEquals(host + "/s", Urls.STATIC_URL);
        assertEquals(host + "/s", Preference.instance().getString(Item.PREF_URL_STATIC));
        // blank domains keep the ones known before
        assertEquals("http://old-play", Urls.PLAY_URL);
        assertEquals("http://old-report", Urls.REPORT_URL);
        assertEquals("[\"http://next\"]", Preference.instance().getString(Item.PREF_URL_CONFIG));
        assertTrue(Preference.instance().getBoolean(Item.PREF_PLAY_CONFIG_WATERMARK));
        // the ad config is fetched from the new common domain
        assertEquals("/c/video/v2/initad", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
