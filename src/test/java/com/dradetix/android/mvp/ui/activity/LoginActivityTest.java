package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.collecting.audiohelper.R;
import com.dradetix.android.ui.ScreenTestCase;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ScreenTestCase {

    private LoginActivity fill(String phone, String confirm) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_phone_confirm)).setText(confirm);
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        return login;
    }

    @Test
    public void loginStoresTheDeviceTypeFromTheIdLengthAndOpensHome() throws Exception {
        LoginActivity login = fill("13800000000", "13800000000");
        reply("{\"status\":\"0\",\"data\":{\"id\":\"7\",\"code\":\"tok\",\"mobile\":\"13800000000\",\"deviceId\":\"861234567890123\"}}");
        reply("{\"status\":\"0\",\"data\":{\"coin\":\"10\"}}");

        click(login.findViewById(R.id.bt_login));

        RecordedRequest call = request();
        assertEquals("/user/login", call.getPath());
        String body = call.getBody().readUtf8();
        assertTrue(body.contains("\"phoneNum\":\"13800000000\"") && body.contains("\"custCode\":\"XHK\""));
        assertTrue(request().getPath().startsWith("/api/user/tok/13800000000/"));
        assertEquals("tok", prefs().getString("sp_user_token"));
        assertEquals("861234567890123", prefs().getString("sp_device_id"));
        assertEquals(1, prefs().getInt("sp_device_type", -1));
        assertEquals(HomeActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void differentPhoneEntriesSendNothing() {
        LoginActivity login = fill("13800000000", "13900000000");

        click(login.findViewById(R.id.bt_login));

        assertEquals("请输入相同的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
