package com.draralio.sdk.player.ylplayer;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.bean.MediaInfo;
import com.draralio.sdk.ui.view.YLPlayerEngine;
import com.draralio.sdk.ylad.AdTestSupport;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floating little-video player (YLPlayerEngine over YLPlayerView) with the play URL from the
 * server and the platform MediaPlayer as Robolectric shadows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YLPlayerViewTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void engineLoopsTheVideoAndFollowsPauseResumeStop() throws Exception {
        String videoUrl = server.url("/v2.mp4").toString();
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"bitrates\":[{\"uri\":\"" + videoUrl + "\"}]}"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.set(app);
        YLInit.getInstance().setAppId(1).setAppKey("appkey");
        YLInit.hasInit = true;
        Urls.CORE_URL = server.url("/").toString().replaceAll("/$", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        View cover = new View(activity);
        cover.setId(android.R.id.icon);
        anchor.addView(cover);
        activity.setContentView(anchor);
        MediaInfo media = new Gson().fromJson("{\"video_id\":\"v2\"}", MediaInfo.class);

        YLPlayerEngine engine = YLPlayerEngine.getEngineByActivity(activity).play(media, anchor, android.R.id.icon);
        assertSame(engine, YLPlayerEngine.getEngineByActivity(activity));
        AdTestSupport.until(() -> engine.getPlayerState() == PlayerState.START);
        assertEquals("/video/play?id=v2", server.takeRequest().getPath());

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
}
