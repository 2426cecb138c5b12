package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestApp;
import com.dradetix.android.HostTestCase;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.contract.VideoTaskView;
import com.dradetix.android.mvp.model.AboutModelFactory;
import com.dradetix.baseproject.base.BaseApplication;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;

public class AboutPresenterTest extends HostTestCase {
    private int shownVolume = -1;
    private AboutPresenter presenter;

    @Before
    public void setUp() {
        prefs().putString("sp_device_id", "AB12");
        VideoTaskView view = new VideoTaskView() {
            @Override
            public void showVideoCount(int videoCount) {
                shownVolume = videoCount;
            }

            @Override
            public void showMessage(String message) {
            }
        };
        presenter = AboutPresenterFactory.create(
                () -> AboutModelFactory.create(() -> app().h(), () -> app().b(), BaseApplication::getInstance).get(),
                () -> view, () -> app().c(), BaseApplication::getInstance, () -> app().d(), () -> app().f()).get();
    }

    @Test
    public void deviceVolumeIsReadFromTheDeviceAnswer() throws Exception {
        reply("{\"status\":\"0\",\"data\":{\"payload\":\"{\\\"Result\\\":0,\\\"Body\\\":{\\\"CurrentVolume\\\":7}}\"}}");

        presenter.uploadData();

        RecordedRequest call = request();
        assertEquals("/d/rrpc", call.getRequestUrl().encodedPath());
        assertEquals("QUIxMg==", call.getRequestUrl().queryParameter("cipher"));
        assertTrue(call.getBody().readUtf8().contains("getPlayState"));
        assertEquals(7, shownVolume);
    }

    @Test
    public void volumeSentToAnOfflineDeviceFailsWithTheRelayCode() throws Exception {
        reply("{\"status\":\"0\",\"data\":{\"rrpcCode\":\"OFFLINE\",\"errorMessage\":\"device offline\"}}");

        presenter.sendControl(5);

        assertTrue(request().getBody().readUtf8().contains("\"DesiredVolume\":\"5\""));
        assertEquals("OFFLINE", ((ServerCodeErrorException) HostTestApp.errors.get(0)).getStatus());
    }
}
