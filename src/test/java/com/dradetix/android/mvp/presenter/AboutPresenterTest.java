package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.contract.AppBaseModel;
import com.dradetix.android.contract.VideoTaskView;
import com.dradetix.android.mvp.model.AboutModelFactory;
import com.dradetix.baseproject.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;

import org.junit.Before;
import org.junit.Test;

public class AboutPresenterTest extends AppServerTestCase {
    private String message;
    private AppBaseModel model;
    private AboutPresenter presenter;

    @Before
    public void setUp() {
        prefs().putString("sp_device_id", "AB12");
        VideoTaskView view = new VideoTaskView() {
            @Override
            public void showVideoCount(int videoCount) {
            }

            @Override
            public void showMessage(String text) {
                message = text;
            }
        };
        AppComponent app = BaseApplication.getInstance().getAppComponent();
        model = AboutModelFactory.create(app::repositoryManager, app::gson, BaseApplication::getInstance).get();
        presenter = AboutPresenterFactory.create(() -> model, () -> view, app::rxErrorHandler, BaseApplication::getInstance,
                app::imageLoader, app::appManager).get();
    }

    @Test
    public void theSignIsSpokenInEveryVoiceAndKeptForTheDevice() {
        model.getAppConfig().subscribe();

        presenter.sendReport("老板好");

        assertEquals("设置成功", message);
        assertTrue(prefs().getBoolean("sp_upload_customize_data", false));
        assertEquals(4, server.calls().stream().filter(call -> call.path.equals("/")).count());
    }

    @Test
    public void withoutASpeechTokenTheSignIsNotUploaded() {
        presenter.sendReport("老板好");

        assertEquals("设置失败", message);
        assertFalse(prefs().getBoolean("sp_upload_customize_data", true));
    }
}
