package com.dradetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.ui.activity.RewardVideoAdvertActivity;
import com.dradetix.android.ui.activity.UserProfitRuleActivity;
import com.dradetix.android.ui.activity.WithdrawActivity;
import com.dradetix.baseproject.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import standin.server.StandInServer;

public class UserProfitFragmentTest extends AppServerTestCase {
    private FragmentActivity host;
    private View page;

    @Before
    public void logIn() {
        login("13800000000");
    }

    private void show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfitFragment fragment = new UserProfitFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
    }

    private void tapAction(int row) {
        RecyclerView menu = page.findViewById(R.id.rv);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        click(menu.getChildAt(row).findViewById(R.id.tv_action));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewUserCanWithdrawAndSignsInOnceADay() {
        show();
        assertEquals("0.50", text(page, R.id.tv_cash));
        tapAction(0);
        assertEquals(WithdrawActivity.class.getName(), next(host));

        tapAction(2);
        assertEquals("+10金币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coin));
        tapAction(2);
        assertEquals("今日已签到1", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.tv_rule));
        assertEquals(UserProfitRuleActivity.class.getName(), next(host));
    }

    @Test
    public void theRewardVideoWaitsAfterAClaimAndKeepsItsTag() {
        show();
        tapAction(1);
        assertEquals(RewardVideoAdvertActivity.class.getName(), next(host));
        ServiceCache.getInstance(ProfitService.class).claimRewardVideo(1).subscribe();

        tapAction(1);
        assertEquals("未到时间，待会儿再来", ShadowToast.getTextOfLatestToast());
        assertEquals(2, prefs().optInt("sp_reward_video_error_tag", -1));
        tapAction(1);
        assertEquals("/api/task/getLimited/" + prefs().getString("sp_user_token") + "/2",
                server.calls().get(server.calls().size() - 1).path);
        assertNull(next(host));
    }

    @Test
    public void aRewardLeftByTheVideoScreenIsShownOnce() {
        prefs().putInt("sp_reward_video_info", 30);
        show();

        assertEquals("+30金币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coin));
        assertFalse(prefs().contains("sp_reward_video_info"));
    }

    @Test
    public void aProfitAnswerWithoutDataIsPassedOver() {
        StandInServer empty = new StandInServer();
        empty.route("GET", "/api/user/**", call -> AppServer.ok(null));
        System.setProperty(BaseApplication.SERVER_SETTING, empty.baseUrl());
        show();
        empty.stop();

        // the answer's null data used to throw in the fragment (a crash on a device; here the NPE's toast)
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
