package com.dradetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.ui.ScreenTestCase;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserProfitActivityTest extends ScreenTestCase {

    @Test
    public void theEarningsShowTotalsAndTheTabsSwitchTheRecordPages() {
        reply("{\"status\":\"0\",\"data\":{\"coin\":\"80\",\"currentCash\":150,\"totalCash\":900}}");
        UserProfitActivity profit = Robolectric.buildActivity(UserProfitActivity.class).setup().get();
        assertEquals("9.00", ((TextView) profit.findViewById(R.id.tv_total_cash)).getText().toString());

        View cashTab = ((ViewGroup) ((MagicIndicator) profit.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1);
        click(cashTab);
        assertEquals(1, ((ViewPager) profit.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(cashTab.isSelected());

        click(profit.findViewById(R.id.rl_cash));
        assertEquals(WithdrawActivity.class.getName(), next(profit));
    }
}
