package com.draralio.sdk.user;

import android.app.Application;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YLUserTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginKeepsTheUserUntilTheTokenIsNoLongerValid() throws Exception {
        BaseApp.set(RuntimeEnvironment.getApplication());
        Urls.COMMON_URL = server.url("/").toString().replaceAll("/$", "");
        YLUser user = YLUser.getInstance();
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"user_hash\":\"u1\",\"yltoken\":\"t1\",\"mhash\":\"\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"valid\":0}}"));

        user.login(Collections.singletonMap("openid", "o1"));
        AdTestSupport.until(user::isLogin);
        assertEquals("/community/login?openid=o1", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("u1", user.getUserHash());
        assertFalse(user.isValid());
        assertEquals("{\"user_hash\":\"u1\",\"yltoken\":\"t1\",\"mhash\":\"\"}", Preference.instance().getString(Item.PREF_USER_JSON));

        user.checkToken();
        AdTestSupport.until(() -> !user.isLogin());
        assertEquals("/community/checktoken?token=t1", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("", Preference.instance().getString(Item.PREF_USER_JSON));
    }
}
