package com.dradetix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.version.VersionChecker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The feeds beside the device: version, SIM card and weather.
 */
public class DeviceDataServiceTest extends HostTestCase {

    @Test
    public void currentVersionNeedsNoUpdate() throws Exception {
        reply("{\"vcode\":1018,\"vname\":\"3.2.8\"}");
        boolean[] started = {true};

        VersionChecker.fetchVersion().subscribe(bean -> started[0] = VersionChecker.startUpdate(bean, true, null));

        assertEquals("/system/version/shoukuantishiqi", request().getPath());
        assertEquals(false, started[0]);
        assertEquals("当前是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSimOrderFailsWithTheServerStatus() throws Exception {
        reply("{\"status\":\"3\",\"msg\":\"plan sold out\"}");
        Throwable[] failure = new Throwable[1];

        ServiceCache.getInstance(SimCardService.class).querySimCard("P1", "9").subscribe(order -> { }, t -> failure[0] = t);

        assertEquals("P1", request().getRequestUrl().queryParameter("planNo"));
        assertEquals("3", ((ServerCodeErrorException) failure[0]).getStatus());
    }

    @Test
    public void weatherOfTheSavedCityIsSentToTheDevice() throws Exception {
        prefs().putString("sp_device_id", "AB12");
        reply("{\"status\":1,\"lives\":[{\"city\":\"北京\",\"weather\":\"晴\",\"temperature\":\"20\"}]}");
        reply("{\"status\":\"0\"}");

        ServiceCache.getInstance(WeatherService.class).getWeather().subscribe(response -> { });

        assertEquals("1100", request().getRequestUrl().queryParameter("city"));
        String command = request().getBody().readUtf8();
        assertTrue(command.contains("\"action\":\"weather\"") && command.contains("\"temperature\":\"20\""));
        assertTrue(prefs().getLong("sp_device_weather_update_time") > 0);
    }
}
