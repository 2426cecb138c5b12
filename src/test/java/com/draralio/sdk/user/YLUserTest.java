package com.draralio.sdk.user;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Urls;

import org.junit.Test;

import standin.sdkserver.SdkServer;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class YLUserTest extends SdkServerTestCase {
    @Test
    public void loginKeepsTheUserUntilTheServerNoLongerKnowsTheToken() throws Exception {
        YLUser user = login("o1", null);
        assertEquals("u1", user.getUserHash());
        // isValid is false straight after login, though the user stays logged in after checkToken.
        assertFalse(user.isValid());
        assertTrue(Preference.instance().getString(Item.PREF_USER_JSON).contains("\"user_hash\":\"u1\""));
        user.checkToken();
        until(() -> server.lastCall("/community/checktoken") != null);
        assertTrue(user.isLogin());

        // A fresh server does not know u1's token, so checkToken must log the user out.
        SdkServer other = new SdkServer();
        Urls.COMMON_URL = other.baseUrl();
        user.checkToken();
        until(() -> !user.isLogin());
        // Exactly one call reached the new server.
        assertEquals(1, other.calls().size());
        // Logging out clears the stored user JSON to "".
        assertEquals("", Preference.instance().getString(Item.PREF_USER_JSON));
        other.stop();
    }
}
