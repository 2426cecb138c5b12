package com.draralio.sdk;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.user.YLUser;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.sdkserver.SdkServer;

import static com.draralio.sdk.ylad.AdTestSupport.until;

/**
 * Runs the SDK against a fresh SDK server stand-in: the conf host setting points at it and
 * YLInit boots from it, so every host of the SDK is the stand-in; no user is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class SdkServerTestCase {
    /**
     * System property the SDK reads for its conf host; it must be set before YLInit builds.
     */
    public static final String CONF_SETTING = "draralio.sdk.conf";
    protected SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = new SdkServer();
        System.setProperty(CONF_SETTING, server.baseUrl());
        // Clears the in-memory user before booting, so a login from an earlier test cannot carry
        // over.
        setUser(null);
        YLInit.getInstance().setAccessKey("key").setAppId(1).setAppKey("appkey").build(RuntimeEnvironment.getApplication());
        // build() boots asynchronously; the test starts only once the common host points at this
        // server.
        until(() -> server.baseUrl().equals(Urls.COMMON_URL));
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so nothing later boots from a dead server.
        System.clearProperty(CONF_SETTING);
        server.stop();
    }

    /** Logs a user in through the SDK; with a phone the user may comment. */
    protected static YLUser login(String openid, String phone) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openid);
        // Without a phone no phone parameter is sent, and the user may not comment.
        if (phone != null) {
            params.put("phone", phone);
        }
        YLUser.getInstance().login(params);
        until(YLUser.getInstance()::isLogin);
        return YLUser.getInstance();
    }

    /** The catalogue's video as the SDK reads it from the server. */
    protected MediaInfo media(String id) {
        Gson gson = new Gson();
        // The JSON round trip parses the catalogue entry the way the SDK parses a response, giving
        // a MediaInfo as from the network.
        return gson.fromJson(gson.toJson(server.video(id)), MediaInfo.class);
    }

    /** The count of calls to the path whose parameter has the value. */
    protected long calls(String path, String name, String value) {
        // value.equals runs first, so calls lacking the parameter simply don't count; value must
        // not be null.
        return server.calls().stream().filter(c -> c.path.equals(path) && value.equals(c.param(name))).count();
    }

    /** The video ids of a screen's list, leaving out the ads placed between the videos. */
    protected static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            // Ad rows are not MediaInfo, so they are skipped.
            if (item instanceof MediaInfo) {
                ids.add(((MediaInfo) item).getVideo_id());
            }
        }
        return ids;
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists on return; the host
     * Activity is reachable only through the fragment.
     */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Forgets the user the SDK keeps in memory (its saved copy is gone with each test's preferences). */
    private static void setUser(Object user) throws ReflectiveOperationException {
        // The user is a private field with no setter, hence the reflection.
        Field field = YLUser.class.getDeclaredField("user");
        field.setAccessible(true);
        field.set(YLUser.getInstance(), user);
    }
}
