package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.UserInfoPresenter;
import com.dradetix.android.mvp.model.HomeModelFactory;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.baseproject.base.BaseApplication;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class HomePresenterTest extends HostTestCase {
    private UserInfoBean shownUser;
    private HomePresenter presenter;

    @Before
    public void setUp() {
        UserInfoPresenter view = new UserInfoPresenter() {
            @Override
            public void showUserInfo(UserInfoBean userInfoBean) {
                shownUser = userInfoBean;
            }

            @Override
            public void showMessage(String message) {
            }
        };
        presenter = HomePresenterFactory.create(
                () -> HomeModelFactory.create(() -> app().h(), () -> app().b(), BaseApplication::getInstance).get(),
                () -> view, () -> app().c(), BaseApplication::getInstance, () -> app().d(), () -> app().f()).get();
    }

    @Test
    public void reloadedPaymentAppsKeepTheUsersSwitches() throws Exception {
        prefs().putString("sp_app_notify_list", "[{\"app_package\":\"com.tencent.mm\",\"notify\":false}]");
        reply("{\"status\":\"0\",\"data\":[{\"app_name\":\"微信\",\"app_package\":\"com.tencent.mm\",\"notify\":true},"
                + "{\"app_name\":\"支付宝\",\"app_package\":\"com.eg.android.AlipayGphone\",\"notify\":true}]}");

        presenter.loadAppNotifyList();

        assertEquals("XHK", request().getRequestUrl().queryParameter("custCode"));
        List<AppBean> apps = AppHelper.getPayApps();
        assertFalse(AppHelper.findPayApp(apps, 0).isNotify());
        assertTrue(AppHelper.findPayApp(apps, 1).isNotify());
    }

    @Test
    public void userInfoIsLoadedWithTheStoredTokenAndItsDeviceKept() throws Exception {
        prefs().putString("sp_user_token", "tok");
        reply("{\"status\":\"0\",\"data\":{\"id\":\"7\",\"code\":\"tok\",\"deviceId\":\"AB12\"}}");

        presenter.loadUserInfo();

        assertEquals("tok", request().getRequestUrl().queryParameter("token"));
        assertEquals("AB12", shownUser.getDeviceId());
        assertEquals("AB12", prefs().getString("sp_device_id"));
    }
}
