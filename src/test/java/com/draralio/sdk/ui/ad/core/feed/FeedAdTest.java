package com.draralio.sdk.ui.ad.core.feed;

import android.app.Activity;

import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private final AdListenerAdapter listener = new AdListenerAdapter() {
        @Override
        public void onSuccess(AdEntity entity) {
            events.add("success:" + entity.getMaterials().get(0).getTitle());
        }

        @Override
        public void onNoAD(String reason) {
            events.add("noad");
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        AdTestSupport.useAdServer(server);
        // first ad after item 2, then one after every 3 items; two GDT sources for slot b
        AdTestSupport.loadConfig("[{\"position\":\"feed\",\"idx\":2,\"num\":3,\"ad_ids\":[\"a\",\"b\"],"
                + "\"sdk_bottom\":\"{\\\"b\\\":[{\\\"alli\\\":1,\\\"appid\\\":\\\"g\\\",\\\"psid\\\":\\\"p1\\\"},"
                + "{\\\"alli\\\":22,\\\"appid\\\":\\\"g\\\",\\\"psid\\\":\\\"p2\\\"}]}\"}]");
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static List<Object> items(int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add("video" + i);
        return list;
    }

    private static List<Integer> adPositions(List<Object> list) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) if (list.get(i) instanceof AdEntity) positions.add(i);
        return positions;
    }

    @Test
    public void adsArePlacedAtTheConfiguredSpacingAndTheRestWaitsForTheNextPage() {
        FeedAd feedAd = new FeedAd();
        List<Object> list = items(10);
        feedAd.request(listener, activity, "feed", list, true);
        assertEquals("[2, 6, 10]", adPositions(list).toString());
        assertEquals("a", ((AdEntity) list.get(2)).getAdSlotId());
        assertEquals("b", ((AdEntity) list.get(6)).getAdSlotId());

        list.addAll(items(6));
        feedAd.request(listener, activity, "feed", list, false);
        assertEquals("[2, 6, 10, 14]", adPositions(list).toString());
    }

    @Test
    public void slotAdComesFromTheOwnServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"materials\":[{\"title\":\"own\"}]}"));
        FeedAd feedAd = new FeedAd();
        List<Object> list = items(5);
        feedAd.request(listener, activity, "feed", list, true);
        AdEntity slot = (AdEntity) list.get(2);
        feedAd.requestAd(slot);
        until(() -> !events.isEmpty());
        assertEquals("[success:own]", events.toString());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"ad_id\":\"a\""));
    }

    @Test
    public void failedOwnAdWalksTheSourcesOnceAndEndsWithNoAd() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        FeedAd feedAd = new FeedAd();
        List<Object> list = items(8);
        feedAd.request(listener, activity, "feed", list, true);
        AdEntity slot = (AdEntity) list.get(6);
        feedAd.requestAd(slot);
        until(() -> !events.isEmpty());
        assertEquals("[noad]", events.toString());
        assertEquals("p2", slot.getAdSource().getPsid());
    }
}
