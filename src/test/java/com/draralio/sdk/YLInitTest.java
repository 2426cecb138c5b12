package com.draralio.sdk;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Urls;

import org.junit.Test;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YLInitTest extends SdkServerTestCase {
    @Test
    public void buildBootsFromTheConfHostAndStoresTheHostsItAnswers() throws Exception {
        String base = server.baseUrl();
        // hasInit is set once build() has booted from the conf host.
        assertTrue(YLInit.hasInit);
        assertEquals("android", server.lastCall("/boot/appinit").param("platform"));
        // The boot answer names this server for every host, so each stored host equals its base
        // URL.
        assertEquals(base, Urls.STATIC_URL);
        assertEquals(base, Urls.REPORT_URL);
        assertEquals(base, Preference.instance().getString(Item.PREF_URL_PLAY));
        // The config hosts are stored as a JSON array, here of one base.
        assertEquals("[\"" + base + "\"]", Preference.instance().getString(Item.PREF_URL_CONFIG));
        assertTrue(Preference.instance().getBoolean(Item.PREF_PLAY_CONFIG_WATERMARK));
        // the ad config is then fetched from the new common host
        until(() -> server.lastCall("/video/v2/initad") != null);
    }
}
