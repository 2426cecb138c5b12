package com.draralio.sdk.ylad.engine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ui.search.history.SearchHistoryFragment;
import com.draralio.sdk.ui.web.WebAdFragment;
import com.draralio.sdk.ylad.AdTestSupport;
import com.draralio.sdk.ylad.R;
import com.draralio.sdk.ylad.YLServiceManager;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.YLAdConfig;
import com.draralio.sdk.ylad.service.AdEngineService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YLAdEngineTest extends SdkServerTestCase {
    private final AdTestSupport.Recorder listener = new AdTestSupport.Recorder();

    @Before
    public void setUp() throws Exception {
        AdTestSupport.awaitAdConfig();
    }

    private FrameLayout searchBanner() {
        SearchHistoryFragment fragment = host(new SearchHistoryFragment());
        return (FrameLayout) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void searchBannerShowsTheServersAdReportsItAndOpensItsLandingPage() throws Exception {
        FrameLayout banner = searchBanner();
        until(() -> server.ads.hits().contains("show:banner-1"));
        View slot = banner.getChildAt(0);
        assertTrue(slot instanceof AdFrameLayout);
        assertEquals("Read about banner-1", ((TextView) slot.findViewById(R.id.tv_ad_desc)).getText().toString());
        slot.performClick();
        until(() -> server.ads.hits().contains("click:banner-1"));
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/ad/landing/banner-1", landing.getStringExtra(WebAdFragment.URL));
    }

    @Test
    public void searchBannerWithoutAnAdFallsBackToKuaishou() throws Exception {
        server.ads.withdraw("banner-1");
        FrameLayout banner = searchBanner();
        until(() -> shows(banner, "Kuaishou ad 23001"));
    }

    @Test
    public void bannerRequestedWithAnotherIdThanTheConfiguredOneIsShown() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        IYLAdEngine engine = AdEngineService.instance.createEngine(YLAdConstants.AdName.BANNER);
        engine.setAdListener(listener);
        engine.request(root, "banner-2");
        until(() -> listener.has("success"));
        assertEquals("banner-1", engine.getAdID());
    }

    @Test
    public void kuaishouSplashIsPlacedInTheSlotAndEndsItself() throws Exception {
        YLServiceManager.getAdConfigService().init(new Gson().fromJson("{data:{ad_list:[{position:splash,"
                + "ad_ids:[splash-3],sdk_bottom:'{\"splash-3\":[{alli:3000,appid:ks,psid:3000003}]}'}]}}", YLAdConfig.class));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        IYLAdEngine engine = AdEngineService.instance.createEngine(YLAdConstants.AdName.SPLASH);
        engine.setAdListener(listener);
        engine.request(root);
        until(() -> listener.has("show"));
        assertTrue(shows(root, "AD"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[success, show, timeover]", listener.events.toString());
    }

    @Test
    public void preRollCountsDownAndIsSkippedOnlyAfterTheSkipDelay() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        IYLAdEngine engine = AdEngineService.instance.createEngine(YLAdConstants.AdName.PRE_PLAYER);
        engine.setAdListener(listener);
        engine.request(root);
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
        until(() -> server.ads.hits().contains("skip:pre_player-1"));
    }

    @Test
    public void preRollVideoIsReportedAndHoldsWithItsCountdownWhileTheHostIsPaused() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/pre_player-1.mp4"), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout root = new FrameLayout(host.get());
        host.get().setContentView(root);
        IYLAdEngine engine = AdEngineService.instance.createEngine(YLAdConstants.AdName.PRE_PLAYER);
        engine.setAdListener(listener);
        engine.request(root);
        until(() -> listener.has("success"));
        PlayerView player = (PlayerView) ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0);
        until(() -> player.getPlayer() != null);
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView total = root.findViewById(R.id.ad_total_time);
        assertEquals("5s", total.getText().toString()); // the countdown follows the 8 s clip
        host.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("5s", total.getText().toString());
        until(() -> server.ads.hits().contains("play_pause:pre_player-1")); // each hit is a request of its own
        host.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        until(() -> server.ads.hits().contains("play_finish:pre_player-1"));
        assertEquals("[show:pre_player-1, play_begin:pre_player-1, play_pause:pre_player-1, play_resume:pre_player-1, play_finish:pre_player-1]", server.ads.hits().toString());
        assertTrue(Integer.parseInt(server.lastCall("/ad/track/play_pause").param("p")) > 2000); // where it was paused
        assertTrue(listener.has("timeover"));
    }
}
