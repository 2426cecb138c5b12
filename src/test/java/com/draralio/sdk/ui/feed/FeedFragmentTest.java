package com.draralio.sdk.ui.feed;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.ylad.AdTestSupport;
import com.google.gson.Gson;

import org.junit.Test;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;

public class FeedFragmentTest extends SdkServerTestCase {
    private FeedFragment open() {
        return host(FeedFragment.newInstance(new Gson().fromJson("{\"id\":\"1\"}", Channel.class)));
    }

    @Test
    public void channelFeedLoadsMoreTakesALikeAndACoverTapPlaysItsVideo() throws Exception {
        login("o1", null);
        FeedFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.ui_recycler);

        until(() -> list.getAdapter().getItemCount() >= 4);
        assertEquals(1, calls("/video/feed", "load_type", "2"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertEquals("Cat learns to swim", ((TextView) list.getChildAt(0).findViewById(R.id.tv_media_title)).getText().toString());
        // the end of the list asks the stand-in for its next page
        until(() -> calls("/video/feed", "load_type", "0") > 0 && list.getAdapter().getItemCount() >= 6);
        list.getChildAt(0).findViewById(R.id.rl_like).performClick();
        until(() -> server.community().likes("u1").contains("v1"));
        list.getChildAt(0).findViewById(R.id.layout_content).performClick();
        until(() -> calls("/video/play", "id", "v1") == 1);
    }

    @Test
    public void anAdSlotComingIntoViewIsFilledFromTheAdServerAndReportsItsShow() throws Exception {
        AdTestSupport.awaitAdConfig();
        RecyclerView list = open().getView().findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() >= 4);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        until(() -> {
            list.layout(0, 0, 1080, 20000);
            return server.ads.hits().contains("show:1-1");
        });
        assertEquals("Read about 1-1", ((TextView) list.getChildAt(2).findViewById(R.id.tv_ad_desc)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheNetworkErrorAndRetryLoadsTheFeed() throws Exception {
        Urls.COMMON_URL = server.baseUrl() + "/gone";
        FeedFragment fragment = open();
        LoadingView loading = fragment.getView().findViewById(R.id.loading_view);
        TextView text = (TextView) loading.getChildAt(1);

        until(() -> text.getText().toString().startsWith("网络异常"));
        Urls.COMMON_URL = server.baseUrl();
        loading.performClick();
        RecyclerView list = fragment.getView().findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() >= 4);

        // a failed next page is asked for again by a tap on the footer
        Urls.COMMON_URL = server.baseUrl() + "/gone";
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> calls("/gone/video/feed", "load_type", "0") > 0);
        AdTestSupport.awaitRequests();
        Urls.COMMON_URL = server.baseUrl();
        until(() -> list.getChildAt(list.getChildCount() - 1) instanceof LoadMoreView);
        list.getChildAt(list.getChildCount() - 1).performClick();
        until(() -> calls("/video/feed", "load_type", "0") > 0);
    }
}
