package com.draralio.sdk.ylad;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.net.YLHttpClient;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: waiting for async answers and for the ad config, bringing a list's row into view and
 * reading what it shows, and a listener that records the slot events.
 */
public class AdTestSupport {

    /** Waits for the ad config that the SDK's boot loads from the server. */
    public static void awaitAdConfig() throws Exception {
        // Stays null until the boot's config answer is parsed; callers need a server config with a
        // banner page.
        until(() -> YLServiceManager.getAdConfigService().getAdConfig("banner") != null);
    }

    /** Runs the main looper until the condition holds (network answers come from OkHttp threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 10 ms sleep each give about 5 s, plus looper time, before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            // Idling runs the main-thread tasks posted by network callbacks before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Scrolls the pager to the row and lays it out until the row is bound. */
    public static RecyclerView.ViewHolder bringIntoView(RecyclerView pages, int row) throws Exception {
        // scrollToPosition takes effect only on the next layout, so layout is repeated inside the
        // wait.
        pages.scrollToPosition(row);
        until(() -> {
            // A fixed 1080x1920 frame, the same size the tests lay lists out in.
            pages.layout(0, 0, 1080, 1920);
            return pages.findViewHolderForAdapterPosition(row) != null;
        });
        return pages.findViewHolderForAdapterPosition(row);
    }

    /** The texts that the view shows, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also looks at the ancestors, so anything under a hidden parent is left out.
        if (!view.isShown()) return texts;
        // Empty texts are skipped; TextView subclasses such as buttons count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Waits until the SDK's HTTP client has no call queued or running. */
    public static void awaitRequests() throws Exception {
        // Only the SDK client's calls are counted; requests made through other clients are not
        // waited for.
        okhttp3.Dispatcher requests = YLHttpClient.instance.getClient().dispatcher();
        until(() -> requests.queuedCallsCount() + requests.runningCallsCount() == 0);
    }

    /** Records "name" or "error:code" for each slot event. */
    public static class Recorder implements YLInnerAdListener {
        /**
         * Video callbacks record nothing, and render errors are kept apart as "render:code".
         */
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
