package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.TaskView;
import com.dradetix.android.mvp.model.BindPhoneModelFactory;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.baseproject.base.BaseApplication;
import com.google.gson.Gson;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Shadows;

public class BindPhonePresenterTest extends HostTestCase {
    private boolean closed;

    private BindPhonePresenter presenter() {
        TaskView view = new TaskView() {
            @Override
            public void showMessage(String message) {
            }

            @Override
            public void killMyself() {
                closed = true;
            }
        };
        return BindPhonePresenterFactory.create(
                () -> BindPhoneModelFactory.create(() -> app().h(), () -> app().b(), BaseApplication::getInstance).get(),
                () -> view, () -> app().c(), BaseApplication::getInstance, () -> app().d(), () -> app().f()).get();
    }

    @Test
    public void bindingSendsStoredDeviceAndTokenThenGoesHome() throws Exception {
        prefs().putString("sp_device_id", "AB12");
        prefs().putString("sp_user_token", "tok");
        prefs().putInt("sp_device_type", 0);
        prefs().put("sp_user_info", new Gson().fromJson("{\"mobile\":\"13800000000\"}", UserInfoBean.class));
        reply("{\"status\":\"0\"}");
        reply("{\"status\":\"0\",\"data\":{\"hasWithdrawal\":1}}");

        presenter().bindPhone("13800000000", "1234");

        RecordedRequest bind = request();
        assertEquals("/user/bindDevice", bind.getPath());
        String body = bind.getBody().readUtf8();
        assertTrue(body.contains("\"deviceId\":\"AB12\"") && body.contains("\"userToken\":\"tok\""));
        assertTrue(request().getPath().endsWith("/AB12"));
        assertEquals("AB12", AppHelper.getUserInfo().getDeviceId());
        assertTrue(AppHelper.hasWithdrawn());
        assertTrue(closed);
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
