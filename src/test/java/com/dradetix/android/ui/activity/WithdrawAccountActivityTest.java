package com.dradetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WithdrawAccountActivityTest extends AppServerTestCase {

    @Test
    public void theAmountGoesToTheEnteredAccountOnceItIsComplete() {
        login("13800000000");
        // The amount is passed as the int extra "num".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawAccountActivity.class).putExtra("num", 20);
        WithdrawAccountActivity account = Robolectric.buildActivity(WithdrawAccountActivity.class, intent).setup().get();
        ((EditText) account.findViewById(R.id.et_account)).setText("a@example.com");

        // With only the account filled in, the request is refused and the screen stays open; both
        // account and name are needed.
        click(account.findViewById(R.id.tv_withdraw));
        assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());
        assertFalse(account.isFinishing());

        ((EditText) account.findViewById(R.id.et_account_name)).setText("张三");
        click(account.findViewById(R.id.tv_withdraw));
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account.isFinishing());
    }
}
