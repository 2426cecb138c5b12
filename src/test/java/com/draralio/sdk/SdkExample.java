package com.draralio.sdk;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.feed.FeedFragment;
import com.draralio.sdk.ui.littlevideo.KSLittleVideoFragment;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.ui.littlevideo.LittleVideoPresenter;
import com.draralio.sdk.ui.search.YlSearchActivity;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.user.YLUser;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.sdkserver.SdkServer;

import static com.draralio.sdk.ylad.AdTestSupport.awaitRequests;
import static com.draralio.sdk.ylad.AdTestSupport.bringIntoView;
import static com.draralio.sdk.ylad.AdTestSupport.shownTexts;
import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK example, outside the normal suite: does the host app's part against the SDK's server
 * stand-in under Robolectric (init, login, the channel feed in an Activity with its ad, a tap on a video
 * and on its author, the little-video grid and its pager with what each row shows, the search) and prints what it reached. Run: mvn -B -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkExample {
    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer();
        // Must be set before build(): the SDK boots from this conf host, and every later host it
        // uses comes from that boot answer.
        System.setProperty("draralio.sdk.conf", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        YLInit.getInstance().setAccessKey("example").setAppId(1).setAppKey("example").build(app);
        // build() boots asynchronously; once COMMON_URL equals the server's base, the boot answer
        // is stored and later calls reach the server.
        until(() -> server.baseUrl().equals(Urls.COMMON_URL));
        System.out.println("boot hosts stored: common " + Preference.instance().getString(Item.PREF_URL_COMMON)
                + ", report " + Preference.instance().getString(Item.PREF_URL_REPORT));

        Map<String, String> login = new HashMap<>();
        login.put("openid", "example-user");
        login.put("phone", "13800000000");
        YLUser.getInstance().login(login);
        // login answers asynchronously, so the user is only usable once isLogin turns true.
        until(YLUser.getInstance()::isLogin);
        System.out.println("user logged in: " + YLUser.getInstance().getUserHash() + ", may comment: " + YLUser.getInstance().isValid());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedFragment feed = FeedFragment.newInstance(new Gson().fromJson("{\"id\":\"1\"}", Channel.class));
        // commitNow attaches the fragment synchronously, so getView() below is already non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.getView().findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() >= 4);
        // Measures with unspecified specs so the layouts that follow work on measured children.
        list.measure(0, 0);
        showAd(list, server, "1-1");
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_media_title);
            if (title != null) rows.append(rows.length() == 0 ? "" : ", ").append(title.getText());
        }
        System.out.println("feed rows shown: " + rows);

        // Robolectric records the started Activity instead of launching it, so the detail page is
        // built by hand from the recorded intent.
        list.getChildAt(0).findViewById(R.id.rl_comment).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, detail).setup().get();
        until(() -> server.lastCall("/video/detail") != null);
        System.out.println("tap opened " + detail.getComponent().getShortClassName() + ": "
                + ((TextView) page.findViewById(R.id.tv_media_title)).getText());
        RecyclerView related = page.findViewById(R.id.ui_recycler);
        until(() -> related.getAdapter().getItemCount() >= 3);
        showAd(related, server, "-1000-1");
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.layout_cp_header).performClick();
        CpDetailActivity author = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView videos = author.findViewById(R.id.ui_recycler);
        until(() -> videos.getAdapter().getItemCount() > 1);
        // One adapter item is not a video, hence the minus one in the count.
        System.out.println("author tap opened CpDetailActivity: " + (videos.getAdapter().getItemCount() - 1) + " videos of "
                + server.lastCall("/video/cpinfo").param("cp_id"));
        // Reports go out asynchronously, so the first one is awaited before it is read.
        until(() -> !server.reports().isEmpty());
        System.out.println("report sent: " + server.reports().get(0).get("body"));

        // the little videos (no entry in the feed): the grid, and a tap on its second video opens the pager
        KSLittleVideoFragment grid = new KSLittleVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, grid).commitNow();
        RecyclerView cells = grid.getView().findViewById(R.id.ui_recycler);
        // The grid is expected to hold exactly 8 cells here; child 1 below is its second video.
        until(() -> cells.getAdapter().getItemCount() == 8);
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 1920);
        cells.getChildAt(1).performClick();
        LittleVideoActivity pager = Robolectric.buildActivity(LittleVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView pages = pager.findViewById(R.id.ui_recycler);
        pages.measure(0, 0);
        // Both the ugcfeed call and more than 7 items are awaited, so the pager has loaded beyond
        // the grid's 8 cells.
        until(() -> server.lastCall("/video/ugcfeed") != null && pages.getAdapter().getItemCount() > 7);
        // The pager's item list is reachable only through the private mPresenter field.
        Field presenter = LittleVideoActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        // every row into view, so that each of its ad slots is requested; then every row again, as filled
        List<?> items = ((LittleVideoPresenter) presenter.get(pager)).getList();
        // The first pass only brings each ad slot into view so it is requested; awaitRequests lets
        // the answers land, so the second pass sees filled rows.
        for (int row = 0; row < items.size(); row++) bringIntoView(pages, row);
        awaitRequests();
        for (int row = 0; row < items.size(); row++) {
            Object item = items.get(row);
            View view = bringIntoView(pages, row).itemView;
            StringBuilder line = new StringBuilder(item instanceof MediaInfo ? "video " + ((MediaInfo) item).getVideo_id()
                    : "ad row of " + ((AdEntity) item).getAdSlotId());
            if (item instanceof MediaInfo && ((MediaInfo) item).getExtraEntity() instanceof AdEntity) {
                line.append(", its ad ").append(((AdEntity) ((MediaInfo) item).getExtraEntity()).getAdSlotId());
            }
            if (view.findViewById(R.id.ad_cool_image) != null && view.findViewById(R.id.ad_cool_image).isShown()) {
                // The cast assumes the row's item is a MediaInfo whenever ad_cool_image is shown.
                line.append(", cool image ").append(((AdEntity) ((MediaInfo) item).getCoolEntity()).getAdSlotId());
            }
            System.out.println("pager row " + row + ": " + line + "; shows " + shownTexts(view));
        }
        System.out.println("pager ads shown, hits: " + server.ads.hits());

        // the search banner is the detail player's slot: its own show is one more hit
        long banners = server.ads.hits().stream().filter("show:banner-1"::equals).count();
        Robolectric.buildActivity(YlSearchActivity.class).setup();
        until(() -> server.ads.hits().stream().filter("show:banner-1"::equals).count() > banners);
        System.out.println("search banner shown, hits: " + server.ads.hits());

        // Cleared so no later test in this JVM boots from a stopped server.
        System.clearProperty("draralio.sdk.conf");
        server.stop();
    }

    /** Lays the list out until the slot's ad has filled its row and its show hit reached the stand-in. */
    private static void showAd(RecyclerView list, SdkServer server, String slot) throws Exception {
        // Lays out again on every poll: the ad fills asynchronously, and a fresh layout binds the
        // filled row. The 20000 px height lays out every row, wherever the slot sits.
        until(() -> {
            list.layout(0, 0, 1080, 20000);
            return server.ads.hits().contains("show:" + slot);
        });
        System.out.println("ad slot " + slot + " shown in " + list.getAdapter().getItemCount() + " rows, hits: " + server.ads.hits());
    }
}
