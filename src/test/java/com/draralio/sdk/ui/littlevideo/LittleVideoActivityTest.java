package com.draralio.sdk.ui.littlevideo;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;
import com.draralio.sdk.ui.event.FollowEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LittleVideoActivityTest {
    private final UiTestSupport support = new UiTestSupport();
    private FollowEvent followEvent;

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    private LittleVideoActivity open(String seedJson) {
        ArrayList<MediaInfo> seed = new ArrayList<>();
        seed.add(UiTestSupport.media(seedJson));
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
        support.replies.put("/video/ugcfeed", UiTestSupport.page("v1", "v2", "v3"));
        LittleVideoActivity activity = open("{\"video_id\":\"v0\"}");

        until(() -> activity.mPresenter.getList().size() == 4);
        assertEquals("v0", ((MediaInfo) activity.mPresenter.getList().get(0)).getVideo_id());
        assertTrue(support.request("/video/ugcfeed").contains("load_type=2"));
        Thread.sleep(310);
        support.replies.put("/video/ugcfeed", UiTestSupport.page("v3", "v4"));
        activity.mPresenter.loadData(false, false);
        until(() -> activity.mPresenter.getList().size() == 5);
        assertEquals("v4", ((MediaInfo) activity.mPresenter.getList().get(4)).getVideo_id());
    }

    @Test
    public void likeAndFollowReachTheServerForALoggedInUser() throws Exception {
        UiTestSupport.user("{\"user_hash\":\"u1\"}");
        support.replies.put("/video/ugcfeed", UiTestSupport.page("v1"));
        support.replies.put("/community/likevideo", "{\"code\":\"200\"}");
        support.replies.put("/community/attentioncp", "{\"code\":\"200\"}");
        support.replies.put("/comment/commentlist", "{\"data\":{\"comment_num\":7}}");
        YLEventEngine.getDefault().register(this);
        LittleVideoActivity activity = open("{\"video_id\":\"v0\",\"like_num\":5,\"provider\":{\"id\":\"cp1\"}}");
        until(() -> activity.mPresenter.getList().size() == 2);
        MediaInfo media = (MediaInfo) activity.mPresenter.getList().get(0);
        RecyclerView list = activity.findViewById(R.id.ui_recycler);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.ic_like).performClick();
        until(() -> media.getLike_num() == 6);
        assertTrue(media.isLike());
        assertTrue(support.request("/community/likevideo").contains("is_del=0"));
        TextView comments = list.getChildAt(0).findViewById(R.id.tv_comment);
        until(() -> "7".equals(comments.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        until(() -> followEvent != null);
        assertTrue(media.getProvider().isFollowd());
        assertNotNull(support.request("/community/attentioncp"));
        YLEventEngine.getDefault().unregister(this);
    }

    @Test
    public void searchPagerStartsAtTheTappedResultAndPagesTheSearch() throws Exception {
        ArrayList<MediaInfo> results = new ArrayList<>();
        results.add(UiTestSupport.media("{\"video_id\":\"s1\"}"));
        results.add(UiTestSupport.media("{\"video_id\":\"s2\"}"));
        Application app = RuntimeEnvironment.getApplication();
        LittleVideoActivity.startForSearch(app, results, 2, "YlSearchActivity", 1, "cat", 2, "s2");
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.ui_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        until(() -> activity.getCurrentPosition() == 1);
        support.replies.put("/video/search", UiTestSupport.page("s3"));
        activity.mPresenter.loadData(false, false);
        until(() -> activity.mPresenter.getList().size() == 3);
        assertTrue(support.has("/video/search", "keyword=cat") && support.has("/video/search", "pg=2"));
    }

    @Test
    public void gridListsTheFeedOrTellsItFailedAndATapOpensThePagerThere() throws Exception {
        KSLittleVideoFragment grid = UiTestSupport.host(new KSLittleVideoFragment());
        ViewGroup loading = grid.getView().findViewById(R.id.loading_view);
        TextView error = (TextView) loading.getChildAt(1);
        until(() -> error.getText().toString().startsWith("网络异常"));

        support.replies.put("/video/ugcfeed", UiTestSupport.page("k1", "k2", "k3"));
        Thread.sleep(310);
        loading.performClick();
        RecyclerView list = grid.getView().findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        ArrayList<MediaInfo> seed = (ArrayList<MediaInfo>) shadowOf(grid.getActivity()).getNextStartedActivity().getSerializableExtra("list");
        assertEquals("k2", seed.get(0).getVideo_id());
        assertEquals(2, seed.size());
    }

    @YLSubscribe
    void onFollow(FollowEvent event) {
        followEvent = event;
    }
}
