package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.TaskView;
import com.dradetix.android.mvp.model.BindPhoneModelFactory;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.baseproject.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import standin.appserver.AppServer;

public class BindPhonePresenterTest extends AppServerTestCase {
    private AppServer.Account account;
    private boolean closed;

    @Before
    public void loggedInWithAFoundDevice() {
        account = login("13800000000");
        prefs().putString("sp_device_id", "AB12");
        prefs().putInt("sp_device_type", 0);
    }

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
        AppComponent app = BaseApplication.getInstance().getAppComponent();
        return BindPhonePresenterFactory.create(
                () -> BindPhoneModelFactory.create(app::repositoryManager, app::gson, BaseApplication::getInstance).get(),
                () -> view, app::rxErrorHandler, BaseApplication::getInstance, app::imageLoader, app::appManager).get();
    }

    @Test
    public void theUserTokenBindsTheDeviceToTheAccountAndHomeOpens() {
        // a logged-in user's screen has no code field: the code goes out empty
        presenter().bindPhone("13800000000", "");

        assertEquals("AB12", account.deviceId);
        assertEquals("AB12", AppHelper.getUserInfo().getDeviceId());
        assertTrue(closed);
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindingFreesTheDevice() {
        account.deviceId = "AB12";
        presenter().unbindDevice("");

        assertNull(account.deviceId);
        assertEquals("", prefs().getString("sp_device_id"));
        assertTrue(closed);
    }
}
