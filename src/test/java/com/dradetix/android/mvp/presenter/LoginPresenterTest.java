package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.dradetix.android.HostTestApp;
import com.dradetix.android.HostTestCase;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.contract.UserInfoView;
import com.dradetix.android.mvp.model.LoginModelFactory;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.baseproject.base.BaseApplication;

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
