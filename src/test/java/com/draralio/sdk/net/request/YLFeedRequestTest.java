package com.draralio.sdk.net.request;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.YLInit;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Urls;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.draralio.sdk.ylad.AdTestSupport.awaitRequests;
import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;

public class YLFeedRequestTest extends SdkServerTestCase {
    /**
     * Not synchronized; until() polls its size from the test thread.
     */
    private final List<String> results = new ArrayList<>();

    private class Recorder extends NSubscriber<MediaList> {
        @Override
        public void onNext(MediaList list) {
            StringBuilder ids = new StringBuilder("ok:");
            for (int i = 0; i < list.getData().size(); i++) ids.append(list.getData().get(i).getVideo_id());
            results.add(ids.toString());
        }

        @Override
        public void error(int code, String msg) {
            results.add(code + ":" + msg);
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    private void feed(int loadType) throws Exception {
        // Waits for exactly one new result, so each call is matched to its own answer.
        int n = results.size() + 1;
        YLFeedRequest.instance().feedList("1", loadType, new Recorder());
        until(() -> results.size() == n);
    }

    @Test
    public void feedListChecksInitSendsTheChannelAndDecodesTheEnvelope() throws Exception {
        // With hasInit false, feedList neither calls the server nor reports a result: only one
        // feed call is counted, and results starts with the success.
        YLInit.hasInit = false;
        YLFeedRequest.instance().feedList("1", 2, new Recorder());
        YLInit.hasInit = true;
        feed(2);
        awaitRequests();
        assertEquals(1, calls("/video/feed", "channel_id", "1"));
        assertEquals("2", server.lastCall("/video/feed").param("load_type"));
        Recorder recorder = new Recorder();
        // Raw bodies go straight into success(): code 204 gives error 204 "204,busy", other codes
        // give 101, and an unparseable body gives 100.
        recorder.success("{\"code\":\"204\",\"msg\":\"busy\"}");
        recorder.success("{\"code\":\"500\",\"msg\":\"bad\"}");
        recorder.success("<html>");
        // A path the server doesn't serve makes the next feed call fail with 404 "net not
        // avaialbe".
        Urls.COMMON_URL = server.baseUrl() + "/gone";
        feed(1);
        // The unparseable body's message is not fixed, so entry 3 is compared to itself and only
        // its "100:" prefix is checked.
        assertEquals(Arrays.asList("ok:v1v2v3v4", "204:204,busy", "101:500,bad", results.get(3), "404:net not avaialbe"),
                results);
        assertEquals("100:", results.get(3).substring(0, 4));
    }
}
