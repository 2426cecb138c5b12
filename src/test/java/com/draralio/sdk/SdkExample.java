package com.draralio.sdk;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.feed.FeedFragment;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.user.YLUser;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.sdkserver.SdkServer;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK example, outside the normal suite: does the host app's part against the SDK's server
 * stand-in under Robolectric (init, login, the channel feed in an Activity, a tap on a video and on its
 * author) and
 * prints what it reached. Run: mvn -B -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkExample {
    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer();
        System.setProperty("draralio.sdk.conf", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        YLInit.getInstance().setAccessKey("example").setAppId(1).setAppKey("example").build(app);
        until(() -> server.baseUrl().equals(Urls.COMMON_URL));
        System.out.println("boot hosts stored: common " + Preference.instance().getString(Item.PREF_URL_COMMON)
                + ", report " + Preference.instance().getString(Item.PREF_URL_REPORT));

        Map<String, String> login = new HashMap<>();
        login.put("openid", "example-user");
        login.put("phone", "13800000000");
        YLUser.getInstance().login(login);
        until(YLUser.getInstance()::isLogin);
        System.out.println("user logged in: " + YLUser.getInstance().getUserHash() + ", may comment: " + YLUser.getInstance().isValid());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedFragment feed = FeedFragment.newInstance(new Gson().fromJson("{\"id\":\"1\"}", Channel.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.getView().findViewById(R.id.ui_recycler);
        until(() -> list.getAdapter().getItemCount() >= 4);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_media_title);
            if (title != null) rows.append(rows.length() == 0 ? "" : ", ").append(title.getText());
        }
        System.out.println("feed rows shown: " + rows);

        list.getChildAt(0).findViewById(R.id.rl_comment).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, detail).setup().get();
        until(() -> server.lastCall("/video/detail") != null);
        System.out.println("tap opened " + detail.getComponent().getShortClassName() + ": "
                + ((TextView) page.findViewById(R.id.tv_media_title)).getText());
        list.getChildAt(0).findViewById(R.id.layout_cp_header).performClick();
        CpDetailActivity author = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView videos = author.findViewById(R.id.ui_recycler);
        until(() -> videos.getAdapter().getItemCount() > 1);
        System.out.println("author tap opened CpDetailActivity: " + (videos.getAdapter().getItemCount() - 1) + " videos of "
                + server.lastCall("/video/cpinfo").param("cp_id"));
        until(() -> !server.reports().isEmpty());
        System.out.println("report sent: " + server.reports().get(0).get("body"));

        System.clearProperty("draralio.sdk.conf");
        server.stop();
    }
}
