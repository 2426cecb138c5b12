package com.dradetix.android.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.collecting.audiohelper.R;
import com.dradetix.android.mvp.ui.activity.LoginActivity;
import com.dradetix.android.ui.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class TabFragmentsTest extends ScreenTestCase {
    private FragmentActivity host;

    private View show(Fragment fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void tenTapsOnTheStatusRevealLogoutWhichEndsTheSession() {
        prefs().putString("sp_user_token", "tok");
        View mine = show(MineFragment.newInstance());
        View exit = mine.findViewById(R.id.cb_exit);

        for (int i = 0; i < 9; i++) {
            click(mine.findViewById(R.id.iv_status));
        }
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertEquals("再点击1次即可打开退出登录选项！", ShadowToast.getTextOfLatestToast());
        click(mine.findViewById(R.id.iv_status));
        assertEquals(View.VISIBLE, exit.getVisibility());

        click(exit);
        assertEquals(LoginActivity.class.getName(), next(host));
        assertEquals("", prefs().getString("sp_user_token"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void permissionRowsOpenTheSystemSettings() {
        View limit = show(LimitFragment.newInstance());

        click(limit.findViewById(R.id.ll_notify));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                Shadows.shadowOf(host).getNextStartedActivity().getAction());

        click(limit.findViewById(R.id.ll_accessibility));
        assertEquals("不支持该机型！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedArticleOpensItsPage() {
        reply("{\"status\":\"0\",\"data\":{\"content\":[{\"title\":\"t\",\"fullPath\":\"http://news.example/a\"}]}}");
        RecyclerView list = findList((ViewGroup) show(new NewsListFragment()));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        click(list.getChildAt(0));
        assertEquals("http://news.example/a", Shadows.shadowOf(host).getNextStartedActivity().getStringExtra("url"));
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }
}
