package com.draralio.sdk.ylad;

import android.os.Looper;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ylad.entity.YLAdConfig;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the ad server on a MockWebServer, an ad config, waiting for async answers, and a
 * listener that records the slot events.
 */
public class AdTestSupport {

    /** Sets the SDK's context and report fields, as YLInit does, and points its ad host at the server. */
    public static void useAdServer(MockWebServer server) {
        BaseApp.set(RuntimeEnvironment.getApplication());
        YLReport.instance().init(RuntimeEnvironment.getApplication());
        String url = server.url("/").toString();
        Urls.AD_URL = url.substring(0, url.length() - 1);
    }

    /** Loads pages into the config service as the config request does; pages is the ad_list JSON. */
    public static void loadConfig(String pages) {
        AdConfigService.service.init(new Gson().fromJson("{\"data\":{\"ad_list\":" + pages + "}}", YLAdConfig.class));
    }

    /** Runs the main looper until the condition holds (network answers come from OkHttp threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Records "name" or "error:code" for each slot event. */
    public static class Recorder implements YLInnerAdListener {
        public final List<String> events = new ArrayList<>();

        public boolean has(String event) {
            return events.contains(event);
        }

        public void onAdEmpty(int alli, boolean inner, YLAdEntity e) { events.add("empty"); }
        public void onClick(int alli, boolean inner, YLAdEntity e) { events.add("click"); }
        public void onVideoComplete(int alli, boolean inner, YLAdEntity e) { }
        public void onVideoError(int alli, boolean inner, YLAdEntity e) { }
        public void onVideoPause(int alli, boolean inner, YLAdEntity e) { }
        public void onVideoResume(int alli, boolean inner, YLAdEntity e) { }
        public void onVideoStart(int alli, boolean inner, YLAdEntity e) { }
        public void onTimeOver(int alli, boolean inner, YLAdEntity e) { events.add("timeover"); }
        public void onClose(int alli, boolean inner, YLAdEntity e) { events.add("close"); }
        public void onShow(int alli, boolean inner, YLAdEntity e) { events.add("show"); }
        public void onSuccess(int alli, boolean inner, YLAdEntity e) { events.add("success"); }
        public void onError(int alli, YLAdEntity e, int code, String error) { events.add("error:" + code); }
        public void onRenderError(int alli, YLAdEntity e, int code, String error) { events.add("render:" + code); }
        public void onSkip(int alli, boolean inner, YLAdEntity e) { events.add("skip"); }
    }
}
