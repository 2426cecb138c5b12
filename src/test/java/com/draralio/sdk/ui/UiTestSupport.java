package com.draralio.sdk.ui;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.user.YLUser;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The SDK's servers on one MockWebServer that answers by path, a logged-out user, plus hosting a
 * fragment.
 */
public class UiTestSupport {
    /** Path (without query) → reply body; a path that is not set gets HTTP 500. */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Paths with queries of the requests received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final MockWebServer server = new MockWebServer();

    public UiTestSupport() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                String body = replies.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        String url = server.url("/").toString().replaceAll("/$", "");
        Urls.COMMON_URL = Urls.STATIC_URL = Urls.COMMENT_URL = Urls.PLAY_URL = Urls.CORE_URL = Urls.REPORT_URL = Urls.AD_URL = url;
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.set(app);
        YLReport.instance().init(app);
        YLInit.getInstance().setAppId(1).setAppKey("key");
        YLInit.hasInit = true;
        user(null);
    }

    /** The first request received whose path starts with the given one, or null. */
    public String request(String path) {
        for (String r : requests) if (r.startsWith(path)) return r;
        return null;
    }

    /** Whether a request to the path carried the given query part, e.g. "pg=2". */
    public boolean has(String path, String part) {
        for (String r : requests) if (r.startsWith(path) && r.contains(part)) return true;
        return false;
    }

    /** A successful list reply holding one video per id, titled "t" + id. */
    public static String page(String... ids) {
        StringBuilder data = new StringBuilder();
        for (String id : ids) {
            data.append(data.length() == 0 ? "" : ",").append("{\"video_id\":\"").append(id).append("\",\"title\":\"t").append(id).append("\"}");
        }
        return "{\"code\":\"200\",\"data\":[" + data + "]}";
    }

    /** Logs the SDK user in with the given user JSON, or out with null. */
    public static void user(String json) {
        Preference.instance().putString(Item.PREF_USER_JSON, json == null ? "" : json);
        try {
            Field user = YLUser.class.getDeclaredField("user");
            user.setAccessible(true);
            user.set(YLUser.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MediaInfo media(String json) {
        return new Gson().fromJson(json, MediaInfo.class);
    }

    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
