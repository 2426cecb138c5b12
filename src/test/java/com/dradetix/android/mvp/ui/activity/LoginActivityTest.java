package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.HostTestApp;
import com.dradetix.android.app.ServerCodeErrorException;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppServerTestCase {
    private static final String PHONE = "13800000000";

    /**
     * Checks that login stays disabled until a code is typed. The controller is returned so a test
     * can destroy the screen.
     */
    private ActivityController<LoginActivity> fill(String confirm, String code) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_phone_confirm)).setText(confirm);
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        return controller;
    }

    @Test
    public void theIssuedCodeLogsInStoresTheTokenAndDeviceTypeAndOpensHome() {
        // The code button counts down on a timer thread, so its ticks are posted to the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        server.accountOf(PHONE).deviceId = "861234567890123";
        ActivityController<LoginActivity> controller = fill(PHONE, "");
        LoginActivity login = controller.get();

        click(login.findViewById(R.id.tv_send_code));
        String mobile = server.lastCall("/user/sendCode").param("mobile");
        // The number sent is not empty and does not contain the phone as typed.
        assertFalse(mobile.isEmpty() || mobile.contains(PHONE));
        // The send button stays disabled while its countdown runs.
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());

        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode());
        click(login.findViewById(R.id.bt_login));

        assertEquals(server.accountOf(PHONE).token, prefs().getString("sp_user_token"));
        assertEquals(1, prefs().getInt("sp_device_type", -1));
        assertEquals(HomeActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
        // The countdown runs on a real timer thread here, so the screen is destroyed before the
        // test ends.
        controller.destroy();
    }

    @Test
    public void aWrongCodeIsRefusedAndStoresNothing() {
        LoginActivity login = fill(PHONE, "000000").get();

        click(login.findViewById(R.id.bt_login));

        // The refusal comes back as a ServerCodeErrorException with status "1", collected in
        // HostTestApp.errors.
        assertEquals("1", ((ServerCodeErrorException) HostTestApp.errors.get(0)).getStatus());
        assertEquals("", prefs().getString("sp_user_token"));
        assertNull(next(login));
    }

    @Test
    public void differentPhoneEntriesSendNothing() {
        LoginActivity login = fill("13900000000", "1234").get();

        click(login.findViewById(R.id.bt_login));

        assertEquals("请输入相同的手机号", ShadowToast.getTextOfLatestToast());
        // Mismatched numbers are caught on the screen itself. No request is made, not even for a
        // code.
        assertTrue(server.calls().isEmpty());
    }
}
