package com.dradetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawActivityTest extends AppServerTestCase {
    private WithdrawActivity withdraw;
    private RecyclerView amounts;

    /**
     * Each test starts as a new user with 0.50 in cash; the amount rows need measure and layout
     * before they can be clicked.
     */
    @Before
    public void openAsANewUser() {
        login("13800000000");
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        amounts = withdraw.findViewById(R.id.rv);
        amounts.measure(0, 0);
        amounts.layout(0, 0, 1080, 1920);
    }

    /**
     * Picks an amount, opens the name dialog, enters the name and confirms.
     */
    private void withdrawAs(int item, String name) {
        click(amounts.getChildAt(item));
        click(withdraw.findViewById(R.id.tv_withdraw));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(name);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
    }

    @Test
    public void theFirstWithdrawalTakesTheNewUsersCash() {
        assertEquals("0.50", ((TextView) withdraw.findViewById(R.id.tv_cash)).getText().toString());
        assertEquals(4, amounts.getAdapter().getItemCount());

        // Row 1 fits the new user's 0.50; the account sent is the login phone number.
        withdrawAs(1, "张三");

        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        assertTrue(server.lastCall("/api/cash/withdrawal").bodyText().contains("\"account\":\"13800000000\""));
        // A rebuilt screen shows the cash already spent.
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals("0.00", ((TextView) withdraw.findViewById(R.id.tv_cash)).getText().toString());
    }

    @Test
    public void moreThanTheCashOrNoNameIsNotWithdrawn() {
        // Row 2 is more than the balance: the request is refused and the screen stays open.
        withdrawAs(2, "张三");
        assertEquals("余额不足1", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());

        click(withdraw.findViewById(R.id.tv_withdraw));
        // Confirm stays disabled while no name is entered.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).isEnabled());

        // The title bar's right action opens the withdrawal rules.
        withdraw.onRightClick();
        assertEquals(WithdrawRuleActivity.class.getName(), next(withdraw));
    }
}
