package com.dradetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.service.ProfitService;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class UserProfitActivityTest extends AppServerTestCase {

    /**
     * Reads the first record of a page as "title amount"; the list needs measure and layout before
     * rows exist.
     */
    private static String firstRecord(ViewPager pages, int page) {
        View view = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        RecyclerView records = view.findViewById(R.id.base_recycler);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        View row = records.getChildAt(0);
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_num)).getText();
    }

    @Test
    public void theEarningsShowTotalsAndTheTabsPageTheCoinAndCashRecords() {
        login("13800000000");
        // One sign-in gives 10 coins and the first coin record "签到 +10".
        ServiceCache.getInstance(ProfitService.class).sign().subscribe();
        UserProfitActivity profit = Robolectric.buildActivity(UserProfitActivity.class).setup().get();
        assertEquals("10", ((TextView) profit.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("0.50", ((TextView) profit.findViewById(R.id.tv_total_cash)).getText().toString());
        ViewPager pages = profit.findViewById(R.id.vp);
        assertEquals("签到 +10", firstRecord(pages, 0));

        // The indicator's first child holds the tab views; child 1 is the cash tab.
        View cashTab = ((ViewGroup) ((MagicIndicator) profit.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1);
        click(cashTab);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(cashTab.isSelected());
        // The new user's 0.50 appears as the first cash record.
        assertEquals("新人提现 +0.50", firstRecord(pages, 1));

        click(profit.findViewById(R.id.rl_cash));
        assertEquals(WithdrawActivity.class.getName(), next(profit));
        click(profit.findViewById(R.id.tv_invite));
        Intent invite = Shadows.shadowOf(profit).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), invite.getComponent().getClassName());
        // The invite code goes to the invite screen as the "code" extra and is 6 characters long.
        assertEquals(6, invite.getStringExtra("code").length());
    }
}
