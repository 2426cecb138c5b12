package com.draralio.sdk.ui.littlevideo;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.event.FollowEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.draralio.sdk.ylad.AdTestSupport.awaitAdConfig;
import static com.draralio.sdk.ylad.AdTestSupport.awaitRequests;
import static com.draralio.sdk.ylad.AdTestSupport.bringIntoView;
import static com.draralio.sdk.ylad.AdTestSupport.shownTexts;
import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LittleVideoActivityTest extends SdkServerTestCase {
    private FollowEvent followEvent;

    private LittleVideoActivity open(String seedId) {
        ArrayList<MediaInfo> seed = new ArrayList<>();
        seed.add(media(seedId));
        Application app = RuntimeEnvironment.getApplication();
        LittleVideoActivity.start(app, seed);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ui_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void pagerStartsWithTheGivenVideoThenPagesOnFromTheFeed() throws Exception {
        LittleVideoActivity activity = open("u6");

        // (a magic video ad that comes in puts its video in a row of its own: counts would race it)
        until(() -> ids(activity.mPresenter.getList()).contains("u4"));
        assertEquals("u6", ids(activity.mPresenter.getList()).get(0));
        assertEquals(1, calls("/video/ugcfeed", "load_type", "2"));
        Thread.sleep(310);
        activity.mPresenter.loadData(false, false);
        // the stand-in's next page holds u5 and u6, which the pager already has
        until(() -> ids(activity.mPresenter.getList()).contains("u5"));
        assertEquals(1, Collections.frequency(ids(activity.mPresenter.getList()), "u6"));
    }

    @Test
    public void likeAndFollowReachTheServerForALoggedInUser() throws Exception {
        String user = login("o1", null).getUserHash();
        YLEventEngine.getDefault().register(this);
        LittleVideoActivity activity = open("u1");
        until(() -> ids(activity.mPresenter.getList()).size() >= 9);
        // the like check sent as the video plays is answered before the tap, so it cannot undo it
        until(() -> server.lastCall("/community/islike") != null);
        awaitRequests();
        MediaInfo media = (MediaInfo) activity.mPresenter.getList().get(0);
        RecyclerView list = activity.findViewById(R.id.ui_recycler);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.ic_like).performClick();
        until(() -> media.getLike_num() == 1);
        assertTrue(media.isLike());
        assertEquals(Collections.singleton("u1"), server.community().likes(user));
        TextView comments = list.getChildAt(0).findViewById(R.id.tv_comment);
        until(() -> "1".equals(comments.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        until(() -> followEvent != null);
        assertTrue(media.getProvider().isFollowd());
        assertEquals(Collections.singleton("cp3"), server.community().follows(user));
        YLEventEngine.getDefault().unregister(this);
    }

    @Test
    public void searchPagerStartsAtTheTappedResultAndPagesTheSearch() throws Exception {
        ArrayList<MediaInfo> results = new ArrayList<>();
        results.add(media("u1"));
        results.add(media("u3"));
        Application app = RuntimeEnvironment.getApplication();
        // the results show the search's first page
        LittleVideoActivity.startForSearch(app, results, 1, "YlSearchActivity", 1, "cat", 2, "u3");
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.ui_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        until(() -> activity.getCurrentPosition() == 1);
        activity.mPresenter.loadData(false, false);
        until(() -> calls("/video/search", "pg", "2") == 1);
        assertEquals("cat", server.lastCall("/video/search").param("keyword"));
    }

    @Test
    public void gridListsTheFeedOrTellsItFailedAndATapOpensThePagerThere() throws Exception {
        Urls.COMMON_URL = server.baseUrl() + "/gone";
        KSLittleVideoFragment grid = host(new KSLittleVideoFragment());
        ViewGroup loading = grid.getView().findViewById(R.id.loading_view);
        TextView error = (TextView) loading.getChildAt(1);
        until(() -> error.getText().toString().startsWith("网络异常"));

        Urls.COMMON_URL = server.baseUrl();
        Thread.sleep(310);
        loading.performClick();
        RecyclerView list = grid.getView().findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() == 8);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        Intent pager = shadowOf(grid.getActivity()).getNextStartedActivity();
        ArrayList<MediaInfo> seed = (ArrayList<MediaInfo>) pager.getSerializableExtra("list");
        assertEquals("a2", seed.get(0).getVideo_id());
        assertEquals(7, seed.size());
        // the pager goes on after the grid's videos: each video once
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, pager).setup().get();
        until(() -> ids(activity.mPresenter.getList()).size() == 9);
        assertEquals(9, new HashSet<>(ids(activity.mPresenter.getList())).size());
    }

    @Test
    public void pagerShowsEachAdAtItsOwnRow() throws Exception {
        awaitAdConfig();
        LittleVideoActivity activity = open("u6");
        List list = activity.mPresenter.getList();
        until(() -> ids(list).size() >= 9);
        RecyclerView pages = activity.findViewById(R.id.ui_recycler);
        Map<String, Integer> rows = new HashMap<>();
        for (int row = 0; row < list.size(); row++) bringIntoView(pages, row); // each row's slots are requested
        awaitRequests();
        for (int row = 0; row < list.size(); row++) {
            View view = bringIntoView(pages, row).itemView;
            Object item = list.get(row);
            AdEntity ad = (AdEntity) (item instanceof MediaInfo ? ((MediaInfo) item).getExtraEntity() : item);
            String own = ad != null && ad.getAdSlotId().matches(".+-[12]") ? "Ad " + ad.getAdSlotId() : "";
            assertEquals("row " + row, own, adTexts(view));
            assertFalse(own.startsWith("Ad magic_video")); // the ad's video took the row
            if (ad != null && item instanceof MediaInfo) rows.put(ad.getAdSlotId(), row);
        }
        // a magic video slot that only a network filled (no video) shows its ad in its row as the answer comes
        AdEntity magic = (AdEntity) list.stream().filter(item -> item instanceof AdEntity
                && ((AdEntity) item).getAdSlotId().equals("magic_video-3")).findFirst().get();
        magic.setPosition(list.indexOf(magic));
        List<Integer> changed = new ArrayList<>();
        pages.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int from, int count) {
                changed.add(from);
            }
        });
        Field listener = LittleVideoPresenter.class.getDeclaredField("mAdListener");
        listener.setAccessible(true);
        ((AdListener) listener.get(activity.mPresenter)).onSuccess(magic);
        assertEquals(Collections.singletonList(list.indexOf(magic)), changed);
        // the video before an ad's row stops once the ad's row is on screen
        int adRow = list.indexOf(list.stream().filter(item -> item instanceof AdEntity).findFirst().get());
        ViewGroup player = ((LittleVideoViewHolder.InnerViewHolder) bringIntoView(pages, adRow - 1)).playerLayout;
        activity.play(adRow - 1, false);
        until(() -> player.getChildCount() == 1);
        bringIntoView(pages, adRow);
        activity.play(adRow, false);
        until(() -> player.getChildCount() == 0);
        // the network's text ad in a view that showed the own server's: only the network's stays
        pages.setItemViewCacheSize(0);
        pages.getRecycledViewPool().clear();
        bringIntoView(pages, rows.get("vertical_box-2"));
        bringIntoView(pages, 0);
        assertEquals("", adTexts(bringIntoView(pages, rows.get("vertical_box-3")).itemView));
        assertTrue(ids(list).size() > 9);
        assertTrue(server.ads.hits().containsAll(Arrays.asList("show:vertical_box-1", "show:vertical_box-2",
                "show:feed_vertical-1", "show:feed_vertical-2", "show:fastenCool_vertical-1")));
    }

    @Test
    public void onMobileDataTheTipTakesTheTapAPausedVideoStaysPausedAndTheDoneViewReplays() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/u6.mp4"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Application app = RuntimeEnvironment.getApplication();
        LittleVideoActivity.start(app, new ArrayList<>(Collections.singletonList(media("u6"))));
        ActivityController<LittleVideoActivity> controller = Robolectric.buildActivity(LittleVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LittleVideoViewHolder.InnerViewHolder row = (LittleVideoViewHolder.InnerViewHolder) bringIntoView(controller.get().findViewById(R.id.ui_recycler), 0);
        controller.get().play(0, false);
        until(() -> row.playerLayout.getChildCount() == 1 && ((PlayerView) row.playerLayout.getChildAt(0)).getPlayer() != null);
        PlayerView player = (PlayerView) row.playerLayout.getChildAt(0);
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // (Robolectric's network is mobile data) the tip comes first, and the like layer gives way to it
        until(() -> row.likeView.getVisibility() == View.GONE);
        Object first = player.getPlayer();
        player.findViewById(R.id.continue_play).performClick();
        until(() -> player.getPlayer() != first);
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        until(player::isPlaying);
        assertEquals(View.VISIBLE, row.likeView.getVisibility());

        long now = SystemClock.uptimeMillis();
        row.likeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        row.likeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.isPlaying());
        controller.pause().resume();
        assertFalse(player.isPlaying());

        // at the end the like layer gives way to the done view, whose replay plays the video again
        row.likeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        row.likeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, player.findViewById(R.id.play_done_ctrl_layout).getVisibility());
        assertEquals(View.GONE, row.likeView.getVisibility());
        Object done = player.getPlayer();
        player.findViewById(R.id.play_done_re_layout).performClick();
        until(() -> player.getPlayer() != done);
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        until(player::isPlaying);
        assertEquals(View.VISIBLE, row.likeView.getVisibility());
    }

    /** The own server's ad titles shown in the view. */
    private static String adTexts(View view) {
        return shownTexts(view).stream().filter(text -> text.startsWith("Ad ")).collect(Collectors.joining());
    }

    @YLSubscribe
    void onFollow(FollowEvent event) {
        followEvent = event;
    }
}
