package com.dradetix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.version.VersionChecker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The feeds beside the device: version, SIM card and weather.
 */
public class DeviceDataServiceTest extends AppServerTestCase {

    @Test
    public void currentVersionNeedsNoUpdate() {
        // Starts true so the assertion also fails if the subscriber never runs.
        boolean[] started = {true};

        // The server reports the installed version, so startUpdate returns false and only toasts.
        VersionChecker.fetchVersion().subscribe(bean -> started[0] = VersionChecker.startUpdate(bean, true, null));

        assertEquals(false, started[0]);
        assertEquals("当前是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSimOrderFailsWithTheServerStatus() {
        Throwable[] failure = new Throwable[1];

        // The refusal arrives as a ServerCodeErrorException carrying the server status, here "1".
        ServiceCache.getInstance(SimCardService.class).querySimCard("P1", "9").subscribe(order -> { }, t -> failure[0] = t);

        assertEquals("1", ((ServerCodeErrorException) failure[0]).getStatus());
    }

    @Test
    public void weatherOfTheSavedCityIsSentToTheDevice() {
        // The weather for the saved city goes to this device through /d/control.
        prefs().putString("sp_device_id", "AB12CD34EF56");

        ServiceCache.getInstance(WeatherService.class).getWeather().subscribe(response -> { });

        String command = server.lastCall("/d/control").bodyText();
        assertTrue(command.contains("\"action\":\"weather\"") && command.contains("\"temperature\":\"20\""));
        // The push time is stored; any positive value passes.
        assertTrue(prefs().getLong("sp_device_weather_update_time") > 0);
    }

    @Test
    public void weatherOfAnUnknownCityFailsWithTheMapStatus() {
        // An adcode the weather lookup does not know: the failure carries status "0" and nothing
        // is sent to the device.
        prefs().putString("sp_location_adcode", "9999");
        Throwable[] failure = new Throwable[1];

        ServiceCache.getInstance(WeatherService.class).getWeather().subscribe(response -> { }, t -> failure[0] = t);

        assertEquals("0", ((ServerCodeErrorException) failure[0]).getStatus());
        assertEquals(null, server.lastCall("/d/control"));
    }
}
