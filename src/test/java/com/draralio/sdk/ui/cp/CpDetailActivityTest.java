package com.draralio.sdk.ui.cp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import static com.draralio.sdk.ylad.AdTestSupport.awaitRequests;
import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CpDetailActivityTest extends SdkServerTestCase {
    @Test
    public void authorPageShowsTheAuthorAndVideosFollowsAndOpensThePager() throws Exception {
        String user = login("o1", null).getUserHash();
        Application app = RuntimeEnvironment.getApplication();
        CpDetailActivity.start(app, media("u1").getProvider(), 0);
        CpDetailActivity activity = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.ui_recycler);

        // the author's header and six videos
        until(() -> list.getAdapter().getItemCount() == 7);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        until(() -> "Cid".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_nickName)).getText().toString()));
        assertEquals(1, calls("/video/cpvideos", "pg", "1"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        until(() -> server.community().follows(user).equals(Collections.singleton("cp3")));

        list.getChildAt(2).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(LittleVideoActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("position", -1));
        Robolectric.buildActivity(LittleVideoActivity.class, pager).setup();
        // the pager goes on with the author's next page
        until(() -> calls("/video/cpvideos", "pg", "2") == 1);

        // opened again, the page knows the author is followed: a tap unfollows
        awaitRequests();
        long checks = calls("/community/isattention", "ids", "cp3");
        CpDetailActivity.start(app, media("u1").getProvider(), 0);
        RecyclerView again = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.ui_recycler);
        until(() -> calls("/community/isattention", "ids", "cp3") > checks);
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        again.measure(0, 0);
        again.layout(0, 0, 1080, 1920);
        again.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        until(() -> server.community().follows(user).isEmpty());
    }
}
