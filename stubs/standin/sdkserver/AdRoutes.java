package standin.sdkserver;

import standin.server.Call;
import standin.server.Reply;
import standin.server.StandInServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stand-in for the video SDK's own ad server, which can't be had (a part of SdkServer): the ad
 * config (/video/v2/initad), the ad of a slot (/ad/get), the tracking URLs (/ad/track/{event}),
 * an ad's image, landing page and app file. Each page has three slots: "{page}-1" holds an ad
 * with a landing page, "{page}-2" an app download ad, "{page}-3" no ad, so the SDK falls back to
 * the network stand-ins of the slot's bottoms. A magic video's ad carries a little video, a
 * floating ("cool") ad its place, a pre- or post-roll ad a video with its play tracking. A slot
 * can be taken away with {@link #withdraw}.
 */
public class AdRoutes {
    /** Pages (config positions) and the bottoms (alliance codes) of their slots. */
    private static final Map<String, int[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("banner", new int[]{23, 22});        // search banner, the detail player's banner
        PAGES.put("-1000", new int[]{2, 1});           // detail screen's related list
        PAGES.put("feed_vertical", new int[]{23, 4});  // little videos
        PAGES.put("magic_video", new int[]{23, 4});
        PAGES.put("vertical_box", new int[]{23});      // the text ads set on little videos
        PAGES.put("fastenCool_vertical", new int[]{23}); // their floating images
        PAGES.put("pre_player", new int[]{1});
        PAGES.put("post_player", new int[]{1});
    }

    /** Bottoms of the feed channels' pages: Baidu, then Kuaishou. */
    private static final int[] FEED_BOTTOMS = {2, 23};

    private final SdkServer server;
    private final Set<String> withdrawn = ConcurrentHashMap.newKeySet();
    private final List<String> hits = new CopyOnWriteArrayList<>();

    public AdRoutes(SdkServer server) {
        this.server = server;
        server.route("GET", "/video/v2/initad", call -> config());
        server.route("POST", "/ad/get", this::ad);
        server.route("GET", "/ad/track/{event}", this::track);
        server.route("GET", "/ad/img/{slot}", call -> new Reply(200, "image/png", image(call.param("slot"))));
        server.route("GET", "/ad/landing/{slot}", call -> Reply.html("<html><head><title>" + call.param("slot")
                + "</title></head><body><h1>Ad " + call.param("slot") + "</h1></body></html>"));
        server.route("GET", "/ad/app/{file}", call -> new Reply(200, "application/vnd.android.package-archive",
                app(call.param("file"))));
    }

    /** From now on the slot's ad is gone: /ad/get answers no ad for it. */
    public void withdraw(String slot) {
        withdrawn.add(slot);
    }

    /** "event:slot" of each tracking URL hit, oldest first. */
    public List<String> hits() {
        return new ArrayList<>(hits);
    }

    private Object config() {
        Map<String, int[]> pages = new LinkedHashMap<>(PAGES);
        for (SdkServer.Video video : server.videos.values()) {
            if (!SdkServer.UGC.equals(video.channel)) {
                pages.put(video.channel, FEED_BOTTOMS);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, int[]> page : pages.entrySet()) {
            List<String> slots = new ArrayList<>();
            Map<String, List<Map<String, Object>>> bottoms = new HashMap<>();
            for (int i = 1; i <= 3; i++) {
                String slot = page.getKey() + "-" + i;
                slots.add(slot);
                List<Map<String, Object>> sources = new ArrayList<>();
                for (int alli : page.getValue()) {
                    Map<String, Object> source = new LinkedHashMap<>();
                    if (!PAGES.containsKey(page.getKey()) || "-1000".equals(page.getKey())) {
                        source.put("style", "4"); // a row of the feed or related list: a big image
                    } else if ("vertical_box".equals(page.getKey())) {
                        source.put("style", i == 1 ? "8" : "9"); // image and text, or a text line
                    }
                    source.put("alli", alli);
                    source.put("appid", "standin-" + alli);
                    source.put("psid", alli + "00" + i);
                    sources.add(source);
                }
                bottoms.put(slot, sources);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("position", page.getKey());
            config.put("ad_ids", slots);
            // the gap: the ads set on little videos go on every other video, the other pages' ads after 2 items
            config.put("idx", page.getKey().matches("vertical_box|fastenCool_vertical") ? 1 : 2);
            config.put("num", 4);
            config.put("is_loop", 1);
            config.put("common_id", page.getKey() + "-1");
            config.put("sdk_bottom", StandInServer.GSON.toJson(bottoms));
            list.add(config);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ad_list", list);
        data.put("feed_play", 1);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retcode", "0");
        answer.put("data", data);
        return answer;
    }

    /** The slot's ad; an ad without materials when the slot holds none. */
    private Object ad(Call call) {
        String slot = call.param("ad_id");
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("pid", slot);
        if (slot == null || withdrawn.contains(slot) || !slot.matches(".+-[12]")) {
            ad.put("materials", new ArrayList<>());
            return ad;
        }
        String base = server.baseUrl();
        String track = base + "/ad/track/%s?slot=" + slot + "&req=" + call.param("req_id");
        boolean download = slot.endsWith("-2");
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("title", "Ad " + slot);
        material.put("sub_title", download ? "Get the app of " + slot : "Read about " + slot);
        material.put("img_url", base + "/ad/img/" + slot);
        material.put("icon", base + "/ad/img/" + slot);
        boolean roll = slot.matches("(pre|post)_player-.");
        if (roll) {
            material.put("video_url", base + "/media/" + slot + ".mp4");
        }
        if (download) {
            material.put("download_url", base + "/ad/app/" + slot + ".apk");
        } else {
            material.put("landing_url", base + "/ad/landing/" + slot);
        }
        ad.put("materials", Collections.singletonList(material));
        ad.put("monitor_url", Collections.singletonList(String.format(track, "show")
                + "&w=_AD_WIDTH_&h=_AD_HEIGHT_&t=_TIMESTAMP_"));
        ad.put("click_m_url", Collections.singletonList(String.format(track, "click")
                + "&x=_VIEW_DX_&y=_VIEW_DY_&t=_TIMESTAMP_"));
        Map<String, Object> ext = new LinkedHashMap<>();
        Map<String, Object> conf = new LinkedHashMap<>();
        if (download) {
            conf.put("pkg", "standin.app." + slot.replaceAll("[^A-Za-z0-9]", "_"));
            conf.put("down_hash", slot);
            Map<String, Object> down = new LinkedHashMap<>();
            for (String event : Arrays.asList("begin", "finish", "ready_install", "install", "active")) {
                down.put(event, Collections.singletonList(String.format(track, "down_" + event) + "&x=_VIEW_DX_&y=_VIEW_DY_"));
            }
            ext.put("down", down);
        }
        ext.put("conf", conf);
        if (roll) {
            Map<String, Object> play = new LinkedHashMap<>();
            for (String event : Arrays.asList("begin", "pause", "resume", "finish", "fail")) {
                play.put(event, Collections.singletonList(String.format(track, "play_" + event) + "&p=_PLAY_MS_"));
            }
            ext.put("play", play);
        }
        if (slot.startsWith("magic_video-")) {
            List<SdkServer.Video> little = server.inChannel(SdkServer.UGC);
            ext.put("video", little.get(Integer.parseInt(slot.substring(slot.length() - 1)) - 1));
        } else if (slot.startsWith("fastenCool_vertical-")) {
            Map<String, Object> cool = new LinkedHashMap<>();
            cool.put("w", 80);
            cool.put("h", 45);
            cool.put("p", 2); // at the top right
            cool.put("x", 12);
            cool.put("y", 96);
            ext.put("cool", cool);
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("skip", Collections.singletonList(String.format(track, "skip") + "&p=_PLAY_SEC_"));
        report.put("close", Collections.singletonList(String.format(track, "close")));
        ext.put("report", report);
        ad.put("ext", ext);
        return ad;
    }

    private Object track(Call call) {
        hits.add(call.param("event") + ":" + call.param("slot"));
        return Reply.status(200, "");
    }

    /** A solid 64x36 picture, its colour from the slot's name. */
    private static byte[] image(String slot) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((slot.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The app file: 16 KB made from its name. */
    private static byte[] app(String file) {
        byte[] name = file.getBytes();
        byte[] bytes = new byte[16 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return bytes;
    }
}
