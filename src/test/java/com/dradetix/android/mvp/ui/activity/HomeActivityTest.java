package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.app.utils.AppUtils;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.ui.fragment.DeviceFragment;
import com.dradetix.android.mvp.ui.fragment.MineFragment;
import com.dradetix.android.mvp.ui.fragment.NoLimitFragment;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.ui.UserProfitFragment;
import com.dradetix.android.ui.activity.GuideActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.appserver.AppServer;

public class HomeActivityTest extends AppServerTestCase {

    /**
     * Logs the phone number in as the user does, with the code the stand-in sent, and starts the
     * Home screen the login screen opened; the code button's countdown stands still.
     */
    public static HomeActivity loginToHome(AppServer server, String phone) {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_phone_confirm)).setText(phone);
        click(login.findViewById(R.id.tv_send_code));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode());
        click(login.findViewById(R.id.bt_login));
        Intent home = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    private static Fragment shown(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static List<View> tabs(ViewGroup group, List<View> tabs) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass().getSimpleName().endsWith("BottomNavigationTab")) {
                tabs.add(child);
            } else if (child instanceof ViewGroup) {
                tabs((ViewGroup) child, tabs);
            }
        }
        return tabs;
    }

    private static String tabTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (View tab : tabs(home.findViewById(R.id.navigation), new ArrayList<>())) {
            titles.add(((TextView) tab.findViewById(R.id.fixed_bottom_navigation_title)).getText().toString());
        }
        return titles.toString();
    }

    /**
     * Taps the tab as the user does and returns the view of the fragment it shows.
     */
    public static View clickTab(HomeActivity home, int position) {
        click(tabs(home.findViewById(R.id.navigation), new ArrayList<>()).get(position));
        return shown(home).getView();
    }

    @Test
    public void aUserWithADeviceLogsInToTheEarningTabAndHomeLoadsItsData() {
        prefs().putBoolean("sp_use_guide_finish", true);
        // Android's clock, which starts at 1970 under Robolectric, is set to the app's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server.accountOf("13800000000").deviceId = "AB12CD34EF56";
        prefs().putString("sp_app_notify_list", "[{\"app_package\":\"com.tencent.mm\",\"notify\":false}]");

        HomeActivity home = loginToHome(server, "13800000000");

        assertEquals("[设备, 权限, 来赚钱, 小说, 我]", tabTitles(home));
        assertTrue(shown(home) instanceof UserProfitFragment);
        List<AppBean> apps = AppHelper.getPayApps();
        assertEquals("ZFB", AppHelper.findPayApp(apps, 1).getChannelCode());
        assertFalse(AppHelper.findPayApp(apps, 0).isNotify());
        assertTrue(AppHelper.findPayApp(apps, 1).isNotify());
        assertTrue(server.lastCall("/user/info").query.containsValue(server.accountOf("13800000000").token));
        assertFalse(prefs().getString("sp_baidu_tts_token").isEmpty());

        View noReminder = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            noReminder = dialog.isShowing() && noReminder == null ? dialog.findViewById(R.id.bt_no_alarm) : noReminder;
        }
        click(noReminder);
        assertTrue(AppUtils.isEnabled(home));

        home.selectMineTab();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.baseUrl() + "/", Shadows.shadowOf((WebView) shown(home).getView()).getLastLoadedUrl());
    }

    @Test
    public void withoutTheEarningAndNovelAdsTheTabsAreFourAndTheDeviceTabFollowsTheType() {
        server.start().advertConfig.put("profile", false);
        server.start().advertConfig.put("novel", false);
        ServiceCache.getInstance(ProfitService.class).fetchAdvertConfig().subscribe();
        prefs().putBoolean("sp_use_guide_finish", true);
        server.accountOf("13800000000").deviceId = "861234567890123";

        HomeActivity home = loginToHome(server, "13800000000");

        assertEquals("[设备, 权限, 头条, 我]", tabTitles(home));
        Fragment device = shown(home);
        assertTrue(device instanceof DeviceFragment);
        assertEquals(View.VISIBLE, device.getView().findViewById(R.id.cb_scan_device).getVisibility());
        assertEquals(View.GONE, device.getView().findViewById(R.id.cb_wifi_config).getVisibility());

        home.selectMineTab();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof MineFragment);
    }

    @Test
    public void anOfflineDeviceIsReportedOnHome() {
        prefs().putBoolean("sp_use_guide_finish", true);
        server.accountOf("13800000000").deviceId = "AB12CD34EF56";
        server.control().setOnline("AB12CD34EF56", false);

        loginToHome(server, "13800000000");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您设备没有在线！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void turningThePhoneKeepsOnePageShown() {
        prefs().putBoolean("sp_use_guide_finish", true);
        login("13800000000");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        clickTab(home.get(), 3);

        Configuration turned = new Configuration(home.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        home.configurationChange(turned);
        clickTab(home.get(), 0);

        int shown = 0;
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            shown += fragment.isHidden() ? 0 : 1;
        }
        assertEquals(1, shown);
    }

    @Test
    public void aUserWithoutDeviceChoosesTheDeviceTypeFirst() {
        HomeActivity home = loginToHome(server, "13800000000");
        assertEquals(DeviceTypeActivity.class.getName(), next(home));
    }

    @Test
    public void theGuideOpensUntilItHasBeenSeenAndLeadsToThePermissions() {
        server.accountOf("13800000000").deviceId = "AB12CD34EF56";
        HomeActivity home = loginToHome(server, "13800000000");
        assertEquals(GuideActivity.class.getName(), next(home));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(prefs().getBoolean("sp_use_guide_finish", false));
        click(guide.findViewById(R.id.bt_start));
        assertEquals(PermissionActivity.class.getName(), next(guide));
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(permissions.getSupportFragmentManager().getFragments().get(0) instanceof NoLimitFragment);
    }
}
