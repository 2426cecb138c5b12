package com.dradetix.android.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.ui.activity.AccessibilityActivity;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.android.mvp.ui.activity.HomeActivityTest;
import com.dradetix.android.mvp.ui.activity.LoginActivity;
import com.dradetix.android.service.ProfitService;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home tabs, each opened from the bar after login.
 */
public class TabFragmentsTest extends AppServerTestCase {
    private HomeActivity home;

    private View tab(int position) {
        prefs().putBoolean("sp_use_guide_finish", true);
        server.accountOf("13800000000").deviceId = "AB12CD34EF56";
        home = HomeActivityTest.loginToHome(server, "13800000000");
        return HomeActivityTest.clickTab(home, position);
    }

    @Test
    public void mineShowsTheUserAndDeviceAndTenTapsOnTheStatusRevealLogoutWhichEndsTheSession() {
        View mine = tab(4);
        click(HomeActivityTest.clickTab(home, 0).findViewById(R.id.cb_time));
        HomeActivityTest.clickTab(home, 4);
        View exit = mine.findViewById(R.id.cb_exit);
        assertEquals("当前用户：13800000000", ((TextView) mine.findViewById(R.id.tv_user)).getText().toString());
        assertEquals("设备编号：AB12CD34EF56", ((TextView) mine.findViewById(R.id.tv_device)).getText().toString());
        assertTrue(mine.findViewById(R.id.iv_status).isSelected());

        for (int i = 0; i < 9; i++) {
            click(mine.findViewById(R.id.iv_status));
        }
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertEquals("再点击1次即可打开退出登录选项！", ShadowToast.getTextOfLatestToast());
        click(mine.findViewById(R.id.iv_status));
        assertEquals(View.VISIBLE, exit.getVisibility());

        click(exit);
        assertEquals(LoginActivity.class.getName(), next(home));
        assertEquals("", prefs().getString("sp_user_token"));
        assertFalse(prefs().contains("sp_device_info"));
        assertFalse(prefs().contains("sp_device_type"));
        assertTrue(home.isFinishing());

        server.accountOf("13900000000").deviceId = "861234567890123";
        View next = HomeActivityTest.clickTab(HomeActivityTest.loginToHome(server, "13900000000"), 4);
        assertEquals("设备编号：861234567890123", ((TextView) next.findViewById(R.id.tv_device)).getText().toString());
    }

    @Test
    public void permissionRowsOpenTheSystemSettingsAndTheAccessibilityGuideOnKnownMakers() {
        View limit = tab(1);

        click(limit.findViewById(R.id.ll_notify));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                Shadows.shadowOf(home).getNextStartedActivity().getAction());

        click(limit.findViewById(R.id.ll_accessibility));
        assertEquals("不支持该机型！", ShadowToast.getTextOfLatestToast());
        ShadowBuild.setManufacturer("OPPO");
        click(limit.findViewById(R.id.ll_accessibility));
        assertEquals(AccessibilityActivity.class.getName(), next(home));
    }

    @Test
    public void theNewsTabPagesTheFeedAndATappedArticleOpensItsPage() {
        server.start().advertConfig.put("novel", false);
        ServiceCache.getInstance(ProfitService.class).fetchAdvertConfig().subscribe();
        RecyclerView list = tab(3).findViewById(R.id.base_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(20, list.getAdapter().getItemCount());
        click(list.getChildAt(0));
        assertEquals(server.baseUrl() + "/posts/1", Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }
}
