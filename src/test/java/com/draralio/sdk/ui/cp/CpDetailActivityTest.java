package com.draralio.sdk.ui.cp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpDetailActivityTest {
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    @Test
    public void authorPageShowsTheAuthorAndVideosFollowsAndOpensThePager() throws Exception {
        UiTestSupport.user("{\"user_hash\":\"u1\"}");
        support.replies.put("/video/cpinfo", "{\"code\":\"200\",\"data\":{\"id\":\"cp1\",\"name\":\"Ann\"}}");
        support.replies.put("/video/cpvideos", UiTestSupport.page("v1", "v2"));
        support.replies.put("/community/attentioncp", "{\"code\":\"200\"}");
        Application app = RuntimeEnvironment.getApplication();
        CpDetailActivity.start(app, new Gson().fromJson("{\"id\":\"cp1\"}", Provider.class), 0);
        CpDetailActivity activity = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.ui_recycler);

        until(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        until(() -> "Ann".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_nickName)).getText().toString()));
        assertTrue(support.request("/video/cpvideos").contains("pg=1"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        until(() -> support.request("/community/attentioncp") != null);
        assertTrue(support.request("/community/attentioncp").contains("is_del=0"));

        list.getChildAt(2).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(LittleVideoActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("position", -1));
        support.replies.put("/video/cpvideos", UiTestSupport.page("v3"));
        LittleVideoActivity little = Robolectric.buildActivity(LittleVideoActivity.class, pager).setup().get();
        RecyclerView pages = little.findViewById(R.id.ui_recycler);
        until(() -> pages.getAdapter().getItemCount() == 3);
        assertTrue(support.has("/video/cpvideos", "pg=2"));
    }
}
