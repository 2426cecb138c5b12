package com.draralio.sdk.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.net.observer.FSNetMonitor;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.feed.PlayerModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;


import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inline play of a list item (PlayerModel → PlayerView → PlayerController) with the play URL from
 * the SDK server stand-in and the platform MediaPlayer as Robolectric shadows it.
 */
public class PlayerViewTest extends SdkServerTestCase {
    private static final long VIDEO_SIZE = 10 * 1024 * 1024;
    private final List<Integer> events = new ArrayList<>();
    private String videoUrl;
    private Activity activity;
    private PlayerModel model;

    @Before
    public void setUp() throws Exception {
        videoUrl = server.baseUrl() + "/media/v1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(30000, 0));
        setNetwork(ConnectivityManager.TYPE_WIFI);

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        model = new PlayerModel(container, new View(activity));
    }

    @After
    public void tearDown() throws Exception {
        model.release();
    }

    @Test
    public void playsPausesResumesAndCompletesWithPlayTimeReports() throws Exception {
        startPlay();
        PlayerView view = model.getPlayerView();
        assertEquals("v1", server.lastCall("/video/play").param("id"));
        assertTrue(view.isPlaying());
        assertEquals(0, (int) events.get(0));
        assertTrue(events.containsAll(Arrays.asList(1, 2)));
        until(() -> report("videobuffer") != null);
        assertEquals(0, report("videobuffer").get("body").getAsJsonObject().get("type").getAsInt());

        idle(2000);
        view.findViewById(R.id.player_play_btn).performClick();
        assertFalse(view.isPlaying());
        assertEquals(3, lastEvent());
        view.findViewById(R.id.player_play_btn).performClick();
        assertTrue(view.isPlaying());
        assertEquals("00:30", ((TextView) view.findViewById(R.id.total_time)).getText().toString());
        // Expand goes full screen; back there only returns to the small layout.
        view.findViewById(R.id.btn_expand).performClick();
        assertEquals(100, lastEvent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertFalse(view.canBack());
        assertEquals(101, lastEvent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        final List<PlayData> relate = Arrays.asList(new PlayData("r1"), new PlayData("r2"));
        final List<PlayData> picked = new ArrayList<>();
        view.setRelateListener(new IBusiness.RelateListener() {
            @Override
            public List<PlayData> getRelate() {
                return relate;
            }

            @Override
            public void play(PlayData data) {
                picked.add(data);
            }
        });
        idle(30000);
        assertEquals(6, lastEvent());
        assertEquals(View.VISIBLE, view.findViewById(R.id.play_done_ctrl_layout).getVisibility());
        // The done screen lists the related videos; picking one hands it to the host.
        RecyclerView strip = view.findViewById(R.id.play_done_relate);
        idle(100);
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(relate.get(1)), picked);
        // Play time goes out as chained spans: to the pause at 2 s, each 10 s of play, then to the end.
        until(() -> ticks().size() == 4);
        List<JsonObject> ticks = ticks();
        int[] reasons = {4, 0, 0, 2};
        long end = 0;
        for (int i = 0; i < 4; i++) {
            JsonObject body = ticks.get(i);
            assertEquals(reasons[i], body.get("reason").getAsInt());
            assertEquals(end, body.get("bt").getAsLong());
            end = body.get("et").getAsLong();
            assertEquals("v1", body.get("videoid").getAsString());
        }
        assertEquals(30, end);
    }

    @Test
    public void errorShowsRetryThatPreparesAgainFromThePosition() throws Exception {
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(30000, 0);
        failing.scheduleErrorAtOffset(3000, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), failing);
        startPlay();
        PlayerView view = model.getPlayerView();

        idle(4000);
        assertEquals(8, lastEvent());
        View error = view.findViewById(R.id.player_error_ctrl_layout);
        assertEquals(View.VISIBLE, error.getVisibility());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(30000, 0));
        error.performClick();
        idle(500);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(view.getPlayer().getCurrentPosition() >= 3000);
        assertEquals(1, calls("/video/play", "id", "v1"));
    }

    @Test
    public void mobileDataAsksFirstAndWifiLossPausesUntilWifiReturns() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // An acceptance older than 24 h no longer counts.
        Preference.instance().putLong(Item.PREF_CLICK_USE_MOBILE, System.currentTimeMillis() - 24 * 3600 * 1000L - 1000);
        startPlay();
        PlayerView view = model.getPlayerView();
        assertEquals(9, lastEvent());
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_mobile_ctrl_layout).getVisibility());
        String tip = ((TextView) view.findViewById(R.id.tip)).getText().toString();
        assertTrue(tip, tip.contains(FSString.getFileSize(VIDEO_SIZE)));

        // Continuing replays the video, and the acceptance holds for the next 24 h.
        Object firstPlayer = view.getPlayer();
        view.findViewById(R.id.continue_play).performClick();
        until(() -> view.getPlayer() != firstPlayer);
        assertEquals(2, calls("/video/play", "id", "v1"));
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        idle(100);
        assertTrue(view.isPlaying());

        Preference.instance().putLong(Item.PREF_CLICK_USE_MOBILE, 0);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        idle(1000);
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertFalse(view.isPlaying());
        assertEquals(9, lastEvent());
        setNetwork(ConnectivityManager.TYPE_WIFI);
        assertTrue(view.isPlaying());
        assertEquals(2, lastEvent());
    }

    @Test
    public void releasedViewPlaysAgainWithItsSurfaceOnScreen() throws Exception {
        startPlay();
        PlayerView view = model.getPlayerView();
        Object firstPlayer = view.getPlayer();
        assertTrue(view.release());
        view.play(media("v1"));
        until(() -> view.getPlayer() != firstPlayer);
        android.view.ViewGroup box = view.findViewById(R.id.yl_player_container);
        assertTrue(box != null && box.getChildAt(0).isAttachedToWindow());
    }

    @Test
    public void wifiEventAfterCompletionKeepsTheDoneScreen() throws Exception {
        startPlay();
        PlayerView view = model.getPlayerView();
        idle(30000);
        assertEquals(6, lastEvent());
        List<Integer> before = new ArrayList<>(events);
        // A Wi-Fi broadcast after the end must not prepare and start the finished video again.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        idle(500);
        assertEquals(before, events);
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, view.findViewById(R.id.play_done_ctrl_layout).getVisibility());
    }

    @Test
    public void aPauseWhilePreparingHoldsThePlayUntilResume() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(30000, 500));
        startPlay();
        PlayerView view = model.getPlayerView();
        // the screen goes to the background before the video is prepared
        model.pause();
        idle(1000);
        assertFalse(view.isPlaying());
        assertEquals(3, lastEvent());
        model.resume();
        assertTrue(view.isPlaying());
    }

    private void startPlay() throws Exception {
        model.play(media("v1"), new UserCallback() {
            @Override
            public boolean event(int event, PlayData data, int extra) {
                if (event != 11) events.add(event);
                return false;
            }
        });
        until(() -> model.getPlayerView().getPlayer() != null);
        model.getPlayerView().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        idle(100);
    }

    private int lastEvent() {
        return events.get(events.size() - 1);
    }

    private JsonObject report(String event) {
        for (Map<String, Object> report : server.reports()) {
            JsonObject body = (JsonObject) report.get("body");
            if (event.equals(body.get("event").getAsString())) return body;
        }
        return null;
    }

    private List<JsonObject> ticks() {
        List<JsonObject> ticks = new ArrayList<>();
        for (Map<String, Object> report : server.reports()) {
            JsonObject body = (JsonObject) report.get("body");
            if ("videoplaytm".equals(body.get("event").getAsString())) ticks.add(body.get("body").getAsJsonObject());
        }
        // Each report is its own request, so they may arrive in any order.
        Collections.sort(ticks, (a, b) -> Long.compare(a.get("bt").getAsLong(), b.get("bt").getAsLong()));
        return ticks;
    }

    /** Sets the active network and hands the connectivity broadcast to the SDK's monitor. */
    @SuppressWarnings("deprecation")
    private static void setNetwork(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
        FSNetMonitor.getInstance().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
