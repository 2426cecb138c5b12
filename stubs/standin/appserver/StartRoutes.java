package standin.appserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.Reply;

/**
 * Stand-in server part: what the app's start reads, the published app version, the ad switches and
 * the agreement and privacy pages. Tests change the kept version and switches.
 */
public final class StartRoutes {
    /** The published version, as AndroidVersionBean reads it; at first the app's own build. */
    public final Map<String, Object> version = new ConcurrentHashMap<>();
    /** The one ad config, as AdvertConfigBean reads it. */
    public final Map<String, Boolean> advertConfig = new ConcurrentHashMap<>();

    StartRoutes(AppServer server) {
        version.put("vcode", 1018);
        version.put("vname", "3.2.8");
        version.put("vnote", "");
        version.put("durl", server.baseUrl() + "/app/shoukuantishiqi.apk");
        version.put("version_force", false);
        for (String placement : new String[] {"splash", "profile", "banner", "interaction", "brand", "novel"}) {
            advertConfig.put(placement, true);
        }
        for (String off : new String[] {"csj", "ylh", "admobile", "force"}) {
            advertConfig.put(off, false);
        }
        server.route("GET", "/system/version/{app}", call -> version);
        server.route("GET", "/advert/{app}", call -> advertConfig);
        server.route("GET", "/app/agreement.html", call -> page("用户协议"));
        server.route("GET", "/app/privacy.html", call -> page("隐私政策"));
    }

    private static Reply page(String title) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>");
    }
}
