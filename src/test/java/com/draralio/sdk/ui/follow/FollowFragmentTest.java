package com.draralio.sdk.ui.follow;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.ui.UiTestSupport;
import com.draralio.sdk.ui.event.FollowListEvent;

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
public class FollowFragmentTest {
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    @Test
    public void followedAuthorsAndTheirVideosLoadAndReloadWhenAFollowChanges() throws Exception {
        UiTestSupport.user("{\"user_hash\":\"u1\"}");
        support.replies.put("/community/myfollows", "{\"code\":\"200\",\"data\":[{\"id\":\"cp1\",\"name\":\"Ann\",\"type\":1}]}");
        support.replies.put("/community/followvideo", "{\"code\":\"200\",\"data\":[{\"video_id\":\"v1\",\"provider\":{\"id\":\"cp1\",\"type\":1}},{\"video_id\":\"v2\"}]}");
        RecyclerView list = (RecyclerView) UiTestSupport.host(new FollowFragment()).getView();

        until(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        until(() -> ((RecyclerView) list.getChildAt(0)).getAdapter().getItemCount() == 1);
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) instanceof MediaRecycleHViewHolder);
        assertTrue(list.getChildViewHolder(list.getChildAt(2)) instanceof MediaRecycleVViewHolder);
        assertTrue(support.has("/community/followvideo", "user_hash=u1"));

        support.replies.put("/community/followvideo", UiTestSupport.page());
        YLEventEngine.getDefault().post(new FollowListEvent());
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, support.requests.stream().filter(r -> r.startsWith("/community/myfollows")).count());
    }
}
