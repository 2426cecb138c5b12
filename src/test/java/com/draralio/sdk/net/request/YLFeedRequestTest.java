package com.draralio.sdk.net.request;

import android.app.Application;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YLFeedRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();

    private class Recorder extends NSubscriber<MediaList> {
        @Override
        public void onNext(MediaList list) {
            results.add("ok:" + list.getData().get(0).getVideo_id() + "/" + list.getData().get(0).getLike_num());
        }

        @Override
        public void error(int code, String msg) {
            results.add(code + ":" + msg);
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void feedListCheckesInitThenDecodesTheEnvelope() throws Exception {
        BaseApp.set(RuntimeEnvironment.getApplication());
        Urls.COMMON_URL = server.url("/").toString().replaceAll("/$", "");
        YLInit.hasInit = false;
        YLFeedRequest.instance().feedList("c1", 1, new Recorder());
        YLInit.hasInit = true;
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"video_id\":\"v1\",\"like_num\":3}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"204\",\"msg\":\"busy\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"500\",\"msg\":\"bad\"}"));
        server.enqueue(new MockResponse().setBody("<html>"));
        server.enqueue(new MockResponse().setResponseCode(503));
        for (int i = 1; i <= 5; i++) {
            YLFeedRequest.instance().feedList("c1", 1, new Recorder());
            final int n = i;
            AdTestSupport.until(() -> results.size() == n);
        }
        assertEquals(5, server.getRequestCount());
        assertEquals("/video/feed?load_type=1&channel_id=c1", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals(Arrays.asList("ok:v1/3", "204:204,busy", "101:500,bad", results.get(3), "503:net not avaialbe"), results);
        assertEquals("100:", results.get(3).substring(0, 4));
    }
}
