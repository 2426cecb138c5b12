package com.draralio.sdk.player.ylplayer;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.bean.MediaInfo;
import com.draralio.sdk.ui.view.YLPlayerEngine;
import com.draralio.sdk.ylad.AdTestSupport;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floating little-video player (YLPlayerEngine over YLPlayerView) with the play URL from the
 * SDK server stand-in and the platform MediaPlayer as Robolectric shadows it.
 */
public class YLPlayerViewTest extends SdkServerTestCase {
    @Test
    public void engineLoopsTheVideoAndFollowsPauseResumeStop() throws Exception {
        String videoUrl = server.baseUrl() + "/media/u1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        View cover = new View(activity);
        cover.setId(android.R.id.icon);
        anchor.addView(cover);
        activity.setContentView(anchor);
        Gson gson = new Gson();
        MediaInfo media = gson.fromJson(gson.toJson(media("u1")), MediaInfo.class);

        YLPlayerEngine engine = YLPlayerEngine.getEngineByActivity(activity).play(media, anchor, android.R.id.icon);
        assertSame(engine, YLPlayerEngine.getEngineByActivity(activity));
        AdTestSupport.until(() -> engine.getPlayerState() == PlayerState.START);
        assertEquals("u1", server.lastCall("/video/play").param("id"));

        // Looping: the end of the video does not complete the play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(PlayerState.START, engine.getPlayerState());
        engine.checkPause(media);
        assertEquals(PlayerState.PAUSE, engine.getPlayerState());
        engine.resume();
        assertEquals(PlayerState.RESUME, engine.getPlayerState());
        engine.CheckStop(media);
        assertEquals(PlayerState.RESET, engine.getPlayerState());
        assertEquals(View.VISIBLE, cover.getVisibility());
        // A stopped player needs a new source: resuming does nothing.
        engine.resume();
        assertEquals(PlayerState.RESET, engine.getPlayerState());
    }

    @Test
    public void closingTheScreenReleasesTheMediaPlayer() throws Exception {
        String videoUrl = server.baseUrl() + "/media/u2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout anchor = new FrameLayout(controller.get());
        controller.get().setContentView(anchor);
        Gson gson = new Gson();
        MediaInfo media = gson.fromJson(gson.toJson(media("u2")), MediaInfo.class);
        YLPlayerEngine engine = YLPlayerEngine.getEngineByActivity(controller.get()).play(media, anchor, android.R.id.icon);
        AdTestSupport.until(() -> engine.getPlayerState() == PlayerState.START);

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
