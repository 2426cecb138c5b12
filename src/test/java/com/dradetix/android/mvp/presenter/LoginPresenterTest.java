package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dradetix.android.HostTestApp;
import com.dradetix.android.HostTestCase;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.contract.UserInfoView;
import com.dradetix.android.mvp.model.LoginModelFactory;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.baseproject.base.BaseApplication;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;

public class LoginPresenterTest extends HostTestCase {
    private UserInfoBean shownUser;
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        UserInfoView view = new UserInfoView() {
            @Override
            public void showUserInfo(UserInfoBean userInfoBean) {
                shownUser = userInfoBean;
            }

            @Override
            public void showMessage(String message) {
            }
        };
        presenter = LoginPresenterFactory.create(
                () -> LoginModelFactory.create(() -> app().h(), () -> app().b(), BaseApplication::getInstance).get(),
                () -> view, () -> app().c(), BaseApplication::getInstance, () -> app().d(), () -> app().f()).get();
    }

    @Test
    public void loginStoresTokenAndDeviceThenRegistersProfitAccount() throws Exception {
        reply("{\"status\":\"0\",\"data\":{\"id\":\"7\",\"code\":\"tok\",\"mobile\":\"13800000000\",\"deviceId\":\"AB12\"}}");
        reply("{\"status\":\"0\",\"data\":{\"coin\":\"10\"}}");

        presenter.login("13800000000", "1234");

        RecordedRequest login = request();
        assertEquals("/user/login", login.getPath());
        String body = login.getBody().readUtf8();
        assertTrue(body.contains("\"phoneNum\":\"13800000000\"") && body.contains("\"custCode\":\"XHK\""));
        assertTrue(request().getPath().startsWith("/api/user/tok/13800000000/"));
        assertEquals("tok", prefs().getString("sp_user_token"));
        assertEquals("AB12", prefs().getString("sp_device_id"));
        assertEquals("7", shownUser.getId());
    }

    @Test
    public void refusedLoginGoesToErrorHandlerAndStoresNothing() throws Exception {
        reply("{\"status\":\"1\",\"msg\":\"验证码错误\"}");

        presenter.login("13800000000", "0000");

        assertEquals("1", ((ServerCodeErrorException) HostTestApp.errors.get(0)).getStatus());
        assertEquals("", prefs().getString("sp_user_token"));
        assertNull(shownUser);
    }

    @Test
    public void verifyCodeIsAskedWithEncryptedPhoneAndLocksTheButton() throws Exception {
        reply("{\"status\":\"0\"}");
        TextView codeView = new TextView(BaseApplication.getInstance());

        presenter.requestVerifyCode("13800000000", codeView);

        String mobile = request().getRequestUrl().queryParameter("mobile");
        assertFalse(mobile.isEmpty() || mobile.contains("13800000000"));
        assertFalse(codeView.isEnabled());
    }
}
