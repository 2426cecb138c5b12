package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.contract.MainView;
import com.dradetix.android.mvp.model.WifiHotSpotModelFactory;
import com.dradetix.baseproject.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class WifiHotSpotPresenterTest extends AppServerTestCase {
    private boolean hotspotOn;

    private WifiHotSpotPresenter presenter() {
        MainView view = new MainView() {
            @Override
            public void setRefreshEnabled(boolean enabled) {
            }

            @Override
            public void setLoadMoreEnabled(boolean enabled) {
                hotspotOn = enabled;
            }

            @Override
            public void showMessage(String message) {
            }

            @Override
            public void hideLoadingDialog() {
            }
        };
        AppComponent app = BaseApplication.getInstance().getAppComponent();
        return WifiHotSpotPresenterFactory.create(
                () -> WifiHotSpotModelFactory.create(app::repositoryManager, app::gson, BaseApplication::getInstance).get(),
                () -> view, app::rxErrorHandler, BaseApplication::getInstance, app::imageLoader, app::appManager).get();
    }

    @Test
    public void theHotspotStepIsTickedWhileThePhonesHotspotIsOn() {
        presenter().registerWifiReceiver();
        BaseApplication.getInstance().sendBroadcast(
                new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        ShadowLooper.idleMainLooper();
        assertTrue(hotspotOn);
    }
}
