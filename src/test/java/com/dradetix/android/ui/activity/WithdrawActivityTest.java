package com.dradetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.ui.ScreenTestCase;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawActivityTest extends ScreenTestCase {

    @Test
    public void theChosenAmountIsWithdrawnInTheRealName() throws Exception {
        prefs().putString("sp_user_token", "tok");
        prefs().putString("sp_user_info", "{\"mobile\":\"13800000000\"}");
        reply("{\"status\":\"0\",\"data\":{\"currentCash\":150}}");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        request();
        assertEquals("1.50", ((TextView) withdraw.findViewById(R.id.tv_cash)).getText().toString());

        RecyclerView amounts = withdraw.findViewById(R.id.rv);
        amounts.measure(0, 0);
        amounts.layout(0, 0, 1080, 1920);
        assertEquals(4, amounts.getAdapter().getItemCount());
        click(amounts.getChildAt(2));
        assertTrue(amounts.getChildAt(2).findViewById(R.id.ll).isSelected());

        click(withdraw.findViewById(R.id.tv_withdraw));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("张三");
        reply("{\"status\":\"0\"}");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));

        RecordedRequest call = request();
        assertEquals("/api/cash/withdrawal", call.getPath());
        String body = call.getBody().readUtf8();
        assertTrue(body.contains("\"amount\":1500") && body.contains("\"realname\":\"张三\""));
        assertTrue(body.contains("\"account\":\"13800000000\"") && body.contains("\"userToken\":\"tok\""));
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
    }
}
