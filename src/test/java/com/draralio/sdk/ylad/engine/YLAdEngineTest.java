package com.draralio.sdk.ylad.engine;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ylad.AdTestSupport;
import com.draralio.sdk.ylad.R;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.service.AdEngineService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YLAdEngineTest {
    private final MockWebServer server = new MockWebServer();
    private final AdTestSupport.Recorder listener = new AdTestSupport.Recorder();
    private FrameLayout root;

    @Before
    public void setUp() throws Exception {
        server.start();
        AdTestSupport.useAdServer(server);
        AdTestSupport.loadConfig("[{\"position\":\"banner\",\"ad_ids\":[\"s1\"],"
                + "\"sdk_bottom\":\"{\\\"s1\\\":[{\\\"alli\\\":1005,\\\"appid\\\":\\\"g\\\",\\\"psid\\\":\\\"p\\\"}]}\"},"
                + "{\"position\":\"pre_player\",\"ad_ids\":[\"r1\"]}]");
        Activity activity = Robolectric.setupActivity(Activity.class);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private IYLAdEngine request(YLAdConstants.AdName name, String answer) {
        server.enqueue(answer == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(answer));
        IYLAdEngine engine = AdEngineService.instance.createEngine(name);
        engine.setAdListener(listener);
        engine.request(root);
        return engine;
    }

    @Test
    public void slotAdOfTheOwnServerIsShownInTheSlot() throws Exception {
        request(YLAdConstants.AdName.BANNER, "{\"materials\":[{\"title\":\"T\",\"sub_title\":\"Desc\"}]}");
        until(() -> listener.has("success"));
        RecordedRequest sent = server.takeRequest();
        assertEquals("/ad/get", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"ad_id\":\"s1\""));
        View slot = root.getChildAt(0);
        assertTrue(slot instanceof AdFrameLayout);
        assertEquals("Desc", ((TextView) slot.findViewById(R.id.tv_ad_desc)).getText().toString());
    }

    @Test
    public void failedOwnAdFallsBackToTheBottomsAndThenReportsTheError() throws Exception {
        request(YLAdConstants.AdName.BANNER, null);
        until(() -> listener.events.size() > 0);
        // the retries alternate between the only bottom, whose GDT stand-in has no ad, and no
        // further bottom, until the limit; the last GDT "no ad" reaches the listener
        assertEquals("[error:1002]", listener.events.toString());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void preRollCountsDownAndIsSkippedOnlyAfterTheSkipDelay() throws Exception {
        request(YLAdConstants.AdName.PRE_PLAYER, "{\"materials\":[{\"img_url\":\"http://localhost/ad.png\"}]}");
        until(() -> listener.has("success"));
        TextView total = root.findViewById(R.id.ad_total_time);
        TextView skip = root.findViewById(R.id.ad_skip_time);
        assertEquals("15s", total.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(990));
        assertEquals("14s", total.getText().toString());
        assertEquals("4  关闭广告", skip.getText().toString());
        ((View) total.getParent()).performClick();
        assertFalse(listener.has("skip"));
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(990));
        }
        assertEquals("  关闭广告", skip.getText().toString());
        ((View) total.getParent()).performClick();
        assertTrue(listener.has("skip"));
        assertEquals(0, ((ViewGroup) root.getChildAt(0)).getChildCount());
    }
}
