package com.draralio.sdk.ui.feed;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedFragmentTest {
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    private FeedFragment open() {
        return UiTestSupport.host(FeedFragment.newInstance(new Gson().fromJson("{\"id\":\"c1\"}", Channel.class)));
    }

    @Test
    public void channelFeedLoadsIntoTheListAndACoverTapPlaysItsVideo() throws Exception {
        support.replies.put("/video/feed", UiTestSupport.page("v1", "v2", "v3"));
        FeedFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.ui_recycler);

        until(() -> list.getAdapter().getItemCount() >= 3);
        assertTrue(support.request("/video/feed").contains("load_type=2"));
        assertTrue(support.request("/video/feed").contains("channel_id=c1"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("tv1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_media_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.layout_content).performClick();
        until(() -> support.has("/video/play", "v1"));
    }

    @Test
    public void tooFrequentAndFailedLoadsShowTheirError() throws Exception {
        support.replies.put("/video/feed", "{\"code\":\"204\",\"msg\":\"busy\"}");
        FeedFragment fragment = open();
        LoadingView loading = fragment.getView().findViewById(R.id.loading_view);
        TextView text = (TextView) loading.getChildAt(1);

        until(() -> text.getText().toString().startsWith("请求太频繁"));
        support.replies.remove("/video/feed");
        loading.performClick();
        until(() -> text.getText().toString().startsWith("网络异常"));
    }
}
