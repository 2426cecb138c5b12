package com.draralio.sdk.ui.video;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityTest {
    private static final String DETAIL = "{\"code\":\"200\",\"data\":{\"video_id\":\"v1\",\"title\":\"Detail\",\"provider\":{\"id\":\"cpv\",\"name\":\"Ann\"}}}";
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    private VideoActivity open(boolean feedStyle) {
        Application app = RuntimeEnvironment.getApplication();
        VideoActivity.start(app, UiTestSupport.media("{\"video_id\":\"v1\"}"), feedStyle);
        return Robolectric.buildActivity(VideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private String text(VideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPageShowsTheVideoItsRelatedVideosAndTakesLikeAndFollow() throws Exception {
        support.replies.put("/video/detail", DETAIL);
        support.replies.put("/video/relation", UiTestSupport.page("r1", "r2", "r3"));
        VideoActivity activity = open(false);
        RecyclerView related = activity.findViewById(R.id.ui_recycler);

        until(() -> related.getAdapter().getItemCount() == 3 && "Ann".equals(text(activity, R.id.tv_cp_name)));
        assertEquals("Detail", text(activity, R.id.tv_media_title));
        activity.findViewById(R.id.tv_like).performClick();
        assertEquals("已赞 1", text(activity, R.id.tv_like));
        activity.findViewById(R.id.tv_follow).performClick();
        assertEquals("已关注", text(activity, R.id.tv_follow));
    }

    @Test
    public void failedRelatedVideosShowTheNetworkError() throws Exception {
        VideoActivity activity = open(false);
        View loading = activity.findViewById(R.id.loading_view);
        until(() -> loading.getVisibility() == View.VISIBLE);
        assertTrue(support.has("/video/relation", "id=v1"));
    }

    @Test
    public void feedStylePageListsTheVideoThenTheDetailFeed() throws Exception {
        support.replies.put("/video/detail", DETAIL);
        support.replies.put("/video/detailfeed", UiTestSupport.page("f1", "f2", "f3"));
        VideoActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.ui_recycler);

        until(() -> list.getAdapter().getItemCount() >= 4);
        assertTrue(support.has("/video/detailfeed", "pg=1"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Detail", ((TextView) list.getChildAt(0).findViewById(R.id.ui_video_title_h)).getText().toString());
    }
}
