package com.dradetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.ui.activity.RewardVideoAdvertActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserProfitFragmentTest extends ScreenTestCase {
    private FragmentActivity host;
    private View page;

    private void show(String profit) throws Exception {
        reply(profit);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfitFragment fragment = new UserProfitFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
        request();
        RecyclerView menu = page.findViewById(R.id.rv);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
    }

    private void tapAction(int row) {
        RecyclerView menu = page.findViewById(R.id.rv);
        click(menu.getChildAt(row).findViewById(R.id.tv_action));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewUserGetsTheWithdrawRowAndSigningInShowsTheCoins() throws Exception {
        show("{\"status\":\"0\",\"data\":{\"coin\":\"80\",\"currentCash\":150,\"hasWithdrawal\":0}}");
        assertEquals("80", text(page, R.id.tv_coin));
        assertEquals("去提现", text(((RecyclerView) page.findViewById(R.id.rv)).getChildAt(0), R.id.tv_action));

        reply("{\"status\":\"0\",\"data\":{\"coin\":5,\"signCon\":3}}");
        tapAction(2);

        assertEquals("+5金币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coin));
    }

    @Test
    public void aRewardVideoNotYetDueKeepsItsTagForTheNextTry() throws Exception {
        show("{\"status\":\"0\",\"data\":{\"hasWithdrawal\":1}}");
        reply("{\"status\":\"0\",\"data\":1}");
        tapAction(0);
        String tag = request().getPath();
        assertEquals("未到时间，待会儿再来", ShadowToast.getTextOfLatestToast());

        reply("{\"status\":\"0\",\"data\":0}");
        tapAction(0);
        assertEquals(tag, request().getPath());
        assertEquals(-1, prefs().optInt("sp_reward_video_error_tag", 0));
        Intent video = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(RewardVideoAdvertActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void aRewardLeftByTheVideoScreenIsShownOnce() throws Exception {
        prefs().putInt("sp_reward_video_info", 30);
        show("{\"status\":\"0\",\"data\":{\"hasWithdrawal\":1}}");

        assertEquals("+30金币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coin));
        assertFalse(prefs().contains("sp_reward_video_info"));
    }
}
