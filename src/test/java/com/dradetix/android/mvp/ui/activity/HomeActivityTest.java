package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.collecting.audiohelper.R;
import com.dradetix.android.ui.ScreenTestCase;
import com.dradetix.android.mvp.ui.fragment.DeviceFragment;
import com.dradetix.android.ui.UserProfitFragment;
import com.dradetix.android.ui.activity.GuideActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends ScreenTestCase {

    private HomeActivity launch(String deviceId, int deviceType) {
        prefs().putString("sp_user_info", "{\"id\":\"7\",\"deviceId\":\"" + deviceId + "\"}");
        prefs().putInt("sp_device_type", deviceType);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Fragment shown(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The tab views in order, clicked as the user would.
     */
    private View tab(ViewGroup group, int index) {
        List<View> tabs = new ArrayList<>();
        collectTabs(group, tabs);
        return tabs.get(index);
    }

    private void collectTabs(ViewGroup group, List<View> tabs) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass().getSimpleName().endsWith("BottomNavigationTab")) {
                tabs.add(child);
            } else if (child instanceof ViewGroup) {
                collectTabs((ViewGroup) child, tabs);
            }
        }
    }


    @Test
    public void aUserWithADeviceStartsOnTheEarningTabAndTheDeviceTabFollowsItsType() {
        prefs().putBoolean("sp_use_guide_finish", true);
        HomeActivity home = launch("AB12CD34EF56", 1);
        BottomNavigationBar bar = home.findViewById(R.id.navigation);

        assertTrue(shown(home) instanceof UserProfitFragment);

        click(tab(bar, 0));
        Fragment device = shown(home);
        assertTrue(device instanceof DeviceFragment);
        assertEquals(View.VISIBLE, device.getView().findViewById(R.id.cb_scan_device).getVisibility());
        assertEquals(View.GONE, device.getView().findViewById(R.id.cb_wifi_config).getVisibility());
    }

    @Test
    public void aUserWithoutDeviceOrTypeChoosesTheDeviceTypeFirst() {
        HomeActivity home = launch("", -1);
        assertEquals(DeviceTypeActivity.class.getName(), next(home));
    }

    @Test
    public void theGuideOpensUntilItHasBeenSeenAndLeadsToThePermissions() {
        HomeActivity home = launch("AB12CD34EF56", 0);
        assertEquals(GuideActivity.class.getName(), next(home));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(prefs().getBoolean("sp_use_guide_finish", false));
        click(guide.findViewById(R.id.bt_start));
        assertEquals(PermissionActivity.class.getName(), next(guide));
    }
}
