package com.draralio.sdk.ui.video;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.net.YLHttpClient;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

import static com.draralio.sdk.ylad.AdTestSupport.awaitAdConfig;
import static com.draralio.sdk.ylad.AdTestSupport.awaitRequests;
import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoActivityTest extends SdkServerTestCase {
    private VideoActivity open(boolean feedStyle) {
        return open(media("v1"), feedStyle);
    }

    private VideoActivity open(MediaInfo media, boolean feedStyle) {
        Application app = RuntimeEnvironment.getApplication();
        VideoActivity.start(app, media, feedStyle);
        return Robolectric.buildActivity(VideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private String text(VideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPageShowsTheVideoItsRelatedVideosAndTakesLikeAndFollow() throws Exception {
        String user = login("o1", null).getUserHash();
        VideoActivity activity = open(false);
        RecyclerView related = activity.findViewById(R.id.ui_recycler);

        // the other videos of the channel
        until(() -> related.getAdapter().getItemCount() >= 4 && "Bob".equals(text(activity, R.id.tv_cp_name)));
        assertEquals("Cat learns to swim", text(activity, R.id.tv_media_title));
        // the follow check sent with the detail is answered before the taps, so it cannot undo them
        until(() -> calls("/community/isattention", "ids", "cp2") == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_like).performClick();
        assertEquals("已赞 1", text(activity, R.id.tv_like));
        until(() -> server.community().likes(user).contains("v1"));
        activity.findViewById(R.id.tv_follow).performClick();
        until(() -> server.community().follows(user).equals(Collections.singleton("cp2")));
        until(() -> "已关注".equals(text(activity, R.id.tv_follow)));
        // a like on a related video
        related.measure(0, 0);
        related.layout(0, 0, 1080, 1920);
        related.getChildAt(0).findViewById(R.id.rl_like).performClick();
        until(() -> server.community().likes(user).contains("v2"));
    }

    @Test
    public void failedPagesShowTheNetworkErrorAndBackLeavesThem() throws Exception {
        Urls.STATIC_URL = server.baseUrl() + "/gone";
        VideoActivity activity = open(false);
        View loading = activity.findViewById(R.id.loading_view);
        until(() -> loading.getVisibility() == View.VISIBLE);

        // back leaves a feed-style page whose video never loaded
        Urls.COMMON_URL = Urls.STATIC_URL;
        VideoActivity feed = open(new Gson().fromJson("{\"video_id\":\"v1\"}", MediaInfo.class), true);
        awaitRequests();
        feed.onBackPressed();
        assertTrue(feed.isFinishing());

        // a failed next page of the detail feed is asked for again by a tap on the footer
        Urls.COMMON_URL = server.baseUrl();
        RecyclerView list = open(true).findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() >= 4);
        Urls.COMMON_URL = server.baseUrl() + "/gone";
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        until(() -> calls("/gone/video/detailfeed", "pg", "2") == 1);
        awaitRequests();
        Urls.COMMON_URL = server.baseUrl();
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        until(() -> calls("/video/detailfeed", "pg", "2") == 1);
    }

    @Test
    public void feedStylePageListsTheVideoThenTheDetailFeedWithItsAds() throws Exception {
        awaitAdConfig();
        VideoActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.ui_recycler);

        until(() -> list.getAdapter().getItemCount() >= 4);
        assertEquals(1, calls("/video/detailfeed", "pg", "1"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Cat learns to swim", ((TextView) list.getChildAt(0).findViewById(R.id.ui_video_title_h)).getText().toString());
        // the next page of the feed does not start the played video again
        until(() -> calls("/video/detailfeed", "pg", "2") == 1);
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        awaitRequests();
        assertEquals(1, calls("/video/play", "id", "v1"));
        // an ad slot of the feed is filled as it comes into view, and the video plays on at the top
        ViewGroup player = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_player_h);
        assertEquals(1, player.getChildCount());
        until(() -> {
            list.layout(0, 0, 1080, 20000);
            return server.ads.hits().contains("show:-1000-1");
        });
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, player.getChildCount());
    }

    @Test
    public void aSecondStartWithAnotherVideoListsItWithItsOwnDetailFeedFromTheFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoActivity.start(app, media("v1"), true);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() >= 4);

        VideoActivity.start(app, media("u1"), true);
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        until(() -> calls("/video/detailfeed", "id", "u1") > 0 && list.getAdapter().getItemCount() >= 4);
        assertEquals("1", server.calls().stream().filter(c -> "u1".equals(c.param("id")) && c.path.equals("/video/detailfeed")).findFirst().get().param("pg"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertEquals("Funny cat jump", ((TextView) list.getChildAt(0).findViewById(R.id.ui_video_title_h)).getText().toString());
        assertEquals("Kitchen part 1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_media_title)).getText().toString());

        // the next page is not asked for while the video's first page is on its way (from a host that is slow to answer)
        try (ServerSocket slow = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Urls.COMMON_URL = "http://127.0.0.1:" + slow.getLocalPort();
            VideoActivity.start(app, media("v2"), true);
            controller.newIntent(shadowOf(app).getNextStartedActivity());
            list.layout(0, 0, 1080, 20000);
            Thread.sleep(200);
            okhttp3.Dispatcher requests = YLHttpClient.instance.getClient().dispatcher();
            assertEquals(1, requests.runningCalls().stream().filter(c -> c.request().url().encodedPath().endsWith("detailfeed")).count());
            requests.cancelAll();
        }
    }
}
