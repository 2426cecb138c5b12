package com.draralio.sdk.report;

import android.app.Application;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDigest;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YLReportTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void videoShowIsPostedOnceWithSignedUrlAndDeviceFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.set(app);
        YLInit.getInstance().setAccessKey("key");
        YLReport.instance().init(app);
        Urls.REPORT_URL = server.url("/").toString().replaceAll("/$", "");
        MediaInfo media = new Gson().fromJson("{\"video_id\":\"v1\",\"log_id\":\"l1\",\"referpage\":\"feed\"}", MediaInfo.class);

        YLReport.instance().reportVideoShow(media);
        YLReport.instance().reportVideoShow(media);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        String ts = url.queryParameter("ts");
        String udid = FSUdid.getInstance().get();
        assertEquals("POST /log", request.getMethod() + " " + url.encodedPath());
        assertEquals("key", url.queryParameter("access_key"));
        assertEquals(udid, url.queryParameter("udid"));
        assertEquals("2", url.queryParameter("mth"));
        assertEquals(FSDigest.md5("13149876" + ts + "key" + udid + "98761314"), url.queryParameter("m"));
        JsonObject json = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        assertEquals("videoshow", json.get("event").getAsString());
        assertEquals(ts, json.get("sn").getAsString());
        assertEquals("2", json.get("platform").getAsString());
        assertEquals("2.0.0.14.02", json.get("sdk_ver").getAsString());
        assertEquals("{\"logid\":\"l1\",\"videoid\":\"v1\",\"referpage\":\"feed\"}", json.get("body").toString());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
