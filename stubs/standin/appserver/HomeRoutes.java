package standin.appserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Reply;

/**
 * Stand-in server part: what the home screen loads and announces. The payment apps a customer
 * watches, the announcements (each payment notice kept for its user, and the play command its
 * device was given), the news feed of the news host and its articles, the novel host's page, and
 * the current weather of the map host.
 */
public final class HomeRoutes {
    /** The watched payment apps of each customer code, as AppBean reads them. */
    private final Map<String, List<Map<String, Object>>> apps = new HashMap<>();
    /** Per device id, the play commands it was given, oldest first. */
    private final Map<String, List<Map<String, Object>>> played = new ConcurrentHashMap<>();
    /** Per user token, the uploaded notices with their time and the app's name, oldest first. */
    private final Map<String, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    /** The current weather by city code, as WeatherBean reads it. */
    private final Map<String, Map<String, Object>> weather = new HashMap<>();

    HomeRoutes(AppServer server) {
        apps.put("XHK", Arrays.asList(app("微信", "com.tencent.mm", "WX"), app("支付宝", "com.eg.android.AlipayGphone", "ZFB")));
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> article = new HashMap<>();
            article.put("title", "头条 " + i);
            article.put("summary", "第" + i + "条新闻");
            article.put("createTime", "2024-01-" + (i < 10 ? "0" + i : i));
            article.put("fullPath", server.baseUrl() + "/posts/" + i);
            news.add(article);
        }
        Map<String, Object> beijing = new HashMap<>();
        beijing.put("city", "北京市");
        beijing.put("adcode", "1100");
        beijing.put("weather", "晴");
        beijing.put("temperature", "20");
        weather.put("1100", beijing);

        server.route("GET", "/app/list", call -> {
            List<Map<String, Object>> list = apps.get(call.param("custCode"));
            return list == null ? AppServer.fail("1", "unknown customer") : AppServer.ok(list);
        });
        server.route("POST", "/notify/upload", call -> {
            AppServer.Account account = server.account(call.param("userToken"));
            if (account == null) {
                return AppServer.fail("401", "token invalid");
            }
            String deviceId = call.param("deviceId");
            if (deviceId == null || !deviceId.equals(account.deviceId)) {
                return AppServer.fail("2", "device not bound");
            }
            Map<String, Object> params = new HashMap<>();
            params.put("url", call.param("playUrl"));
            if (call.param("playUrl2") != null) {
                params.put("url2", call.param("playUrl2"));
            }
            params.put("money", call.param("money"));
            params.put("source", call.param("source"));
            Map<String, Object> command = new HashMap<>();
            command.put("action", "playtts");
            command.put("params", params);
            played.computeIfAbsent(deviceId, id -> new CopyOnWriteArrayList<>()).add(command);
            Map<String, Object> notice = new HashMap<>();
            for (String name : new String[] {"deviceId", "money", "playUrl", "source", "userToken"}) {
                notice.put(name, call.param(name));
            }
            notice.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            notice.put("source_name", call.param("source"));
            for (Map<String, Object> app : apps.get("XHK")) {
                if (app.get("channelCode").equals(call.param("source"))) {
                    notice.put("source_name", app.get("app_name"));
                }
            }
            notices.computeIfAbsent(account.token, token -> new CopyOnWriteArrayList<>()).add(notice);
            return AppServer.ok(played.get(deviceId).size());
        });
        server.route("GET", "/api/content/categories/default/posts", call -> {
            return AppServer.ok(AppServer.page(news, call, "content"));
        });
        server.route("GET", "/posts/{id}", call -> Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head>"
                + "<body><h1>头条 " + call.param("id") + "</h1></body></html>"));
        server.route("GET", "/", call -> Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head>"
                + "<body><h1>小说</h1></body></html>"));
        server.route("GET", "/v3/weather/weatherInfo", call -> {
            Map<String, Object> answer = new HashMap<>();
            Map<String, Object> live = weather.get(call.param("city"));
            answer.put("status", live == null ? 0 : 1);
            answer.put("info", live == null ? "INVALID_PARAMS" : "OK");
            answer.put("lives", live == null ? new ArrayList<>() : Collections.singletonList(live));
            return answer;
        });
    }

    private static Map<String, Object> app(String name, String packageName, String channelCode) {
        Map<String, Object> app = new HashMap<>();
        app.put("app_name", name);
        app.put("app_package", packageName);
        app.put("channelCode", channelCode);
        app.put("notify", true);
        return app;
    }

    /** The play commands the device was given, oldest first. */
    public List<Map<String, Object>> played(String deviceId) {
        return played.getOrDefault(deviceId, Collections.emptyList());
    }

    /** The user's uploaded notices, test announcements (money "-1") included, oldest first. */
    List<Map<String, Object>> notices(String token) {
        return notices.getOrDefault(token, Collections.emptyList());
    }
}
