package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.contract.MainView;
import com.dradetix.android.mvp.model.WifiHotSpotModelFactory;
import com.dradetix.baseproject.base.BaseApplication;

import org.junit.Test;

public class WifiHotSpotPresenterTest extends HostTestCase {
    private boolean bound;

    @Test
    public void deviceFoundOnTheHotspotIsBoundAndKept() throws Exception {
        prefs().putString("sp_user_token", "tok");
        reply("{\"status\":\"0\"}");
        MainView view = new MainView() {
            @Override
            public void setRefreshEnabled(boolean enabled) {
                bound = enabled;
            }

            @Override
            public void setLoadMoreEnabled(boolean enabled) {
            }

            @Override
            public void showMessage(String message) {
            }

            @Override
            public void hideLoadingDialog() {
            }
        };
        WifiHotSpotPresenter presenter = WifiHotSpotPresenterFactory.create(
                () -> WifiHotSpotModelFactory.create(() -> app().h(), () -> app().b(), BaseApplication::getInstance).get(),
                () -> view, () -> app().c(), BaseApplication::getInstance, () -> app().d(), () -> app().f()).get();

        presenter.submitDevice("AB12");

        assertTrue(request().getBody().readUtf8().contains("\"deviceId\":\"AB12\""));
        assertTrue(bound);
        assertEquals("AB12", prefs().getString("sp_device_id"));
    }
}
