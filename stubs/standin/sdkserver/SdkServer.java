package standin.sdkserver;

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

import standin.server.Call;
import standin.server.StandInServer;

/**
 * Stand-in for the video SDK's servers, which can't be had: one in-process server on loopback
 * for its boot, content, community, comment, report and ad hosts. Its boot answer names its own
 * base URL for every host. It holds a small catalogue of authors and videos; likes, follows,
 * users and comments are kept by {@link CommunityRoutes}, reports in {@link #reports()}.
 */
public class SdkServer extends StandInServer {
    /** An author (cp) as the SDK reads it. */
    public static final class Cp {
        final String id;
        final String name;
        final String avatar = "";
        final String aword;
        final int type;

        Cp(String id, String name, String aword, int type) {
            this.id = id;
            this.name = name;
            this.aword = aword;
            this.type = type;
        }
    }

    /** A video as the SDK reads it; channel and album place it in the catalogue. */
    public static final class Video {
        final String video_id;
        final String title;
        final String image = "";
        final long duration;
        int like_num;
        int comment_num;
        final String share_url;
        final String create_time = "2020-01-01 08:00:00";
        Cp provider;
        Map<String, Object> album_info;
        final transient String channel;

        Video(String id, String title, Cp cp, String channel, String base) {
            this.video_id = id;
            this.title = title;
            this.provider = cp;
            this.channel = channel;
            this.duration = 30;
            this.share_url = base + "/share/" + id;
        }
    }

    /** Channel of the short (little) videos; the others are channel feeds. */
    static final String UGC = "ugc";
    private static final int FEED_PAGE = 4;
    private static final int DETAIL_FEED_PAGE = 3;

    final Map<String, Cp> cps = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final CommunityRoutes community;
    /** The SDK's ad server: its config, ads and tracking. */
    public final AdRoutes ads;
    private final Map<String, Integer> cursors = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    public SdkServer() {
        Cp ann = cp("cp1", "Ann", "Short clips from the kitchen", 0);
        Cp bob = cp("cp2", "Bob", "Travel films", 1);
        Cp cid = cp("cp3", "Cid", "Pets every day", 0);
        video("v1", "Cat learns to swim", bob, "1");
        video("v2", "Morning in the dog park", bob, "1");
        video("v3", "The city at night", bob, "1");
        video("v4", "A cat and the red ball", bob, "1");
        video("v5", "Mountain bike trail", bob, "1");
        video("v6", "Ocean waves", bob, "2");
        for (int i = 1; i <= 4; i++) {
            video("a" + i, "Kitchen part " + i, ann, UGC).album_info = album("al1", i);
        }
        video("u1", "Funny cat jump", cid, UGC);
        video("u2", "Puppy meets the snow", cid, UGC);
        video("u3", "Cat naps in a box", cid, UGC);
        video("u4", "Parrot says hello", cid, UGC);
        video("u5", "Kitten meets a cucumber", cid, UGC);
        video("u6", "Dog catches a frisbee", cid, UGC);
        community = new CommunityRoutes(this);
        ads = new AdRoutes(this);

        route("GET", "/boot/appinit", call -> ok(boot()));
        route("GET", "/video/feed", call -> ok(next("feed" + call.param("channel_id"),
                inChannel(call.param("channel_id")), FEED_PAGE, call.param("load_type"))));
        // The little videos come as a stream of those this client has not had yet: a fresh start
        // (load type 2) goes on too, as the pager opened from the grid asks for the videos after
        // the grid's; once all were served the stream starts again.
        route("GET", "/video/ugcfeed", call -> {
            List<Video> little = inChannel(UGC);
            return ok(next("ugc", little, number(call, "sz", 8), cursors.getOrDefault("ugc", 0) < little.size() ? "0" : "2"));
        });
        route("GET", "/video/search", call -> ok(page(search(call.param("keyword"), call.param("video_type")),
                number(call, "pg", 1), number(call, "sz", 8))));
        route("GET", "/video/albumvideo", this::album);
        route("GET", "/video/detail", call -> {
            Video video = videos.get(call.param("id"));
            return video == null ? fail("404", "no such video") : ok(video);
        });
        route("GET", "/video/relation", call -> ok(related(call.param("id"))));
        route("GET", "/video/detailfeed", call -> ok(page(related(call.param("id")),
                Math.max(1, number(call, "pg", 1)), DETAIL_FEED_PAGE)));
        route("GET", "/video/cpinfo", call -> {
            Cp cp = cps.get(call.param("cp_id"));
            return cp == null ? fail("404", "no such author") : ok(cp);
        });
        route("GET", "/video/cpvideos", call -> ok(page(byCp(Collections.singleton(call.param("cp_id"))),
                number(call, "pg", 1), number(call, "sz", 20))));
        route("GET", "/video/play", call -> {
            Video video = videos.get(call.param("id"));
            if (video == null) {
                return fail("404", "no such video");
            }
            Map<String, Object> play = new HashMap<>();
            play.put("code", "hd");
            play.put("uri", baseUrl() + "/media/" + video.video_id + ".mp4");
            play.put("size", 10L * 1024 * 1024);
            Map<String, Object> answer = ok(null);
            answer.put("bitrates", Collections.singletonList(play));
            return answer;
        });
        route("POST", "/log", call -> {
            Map<String, Object> report = new HashMap<>(call.query);
            report.put("body", call.json());
            reports.add(report);
            return ok(null);
        });
    }

    /** The reports received, oldest first: the query fields plus "body", the posted JSON. */
    public List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** The video of the catalogue, e.g. to read its like and comment counts. */
    public Video video(String id) {
        return videos.get(id);
    }

    public CommunityRoutes community() {
        return community;
    }

    /** The SDK's envelope of a success: code "200" and the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", "200");
        answer.put("msg", "ok");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    static int number(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Page pg (from 1) of size sz. */
    static <T> List<T> page(List<T> list, int pg, int sz) {
        int from = Math.max(0, (pg - 1) * sz);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + sz));
    }

    List<Video> byCp(Set<String> cpIds) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos.values()) {
            if (cpIds.contains(video.provider.id)) {
                list.add(video);
            }
        }
        return list;
    }

    private Cp cp(String id, String name, String aword, int type) {
        Cp cp = new Cp(id, name, aword, type);
        cps.put(id, cp);
        return cp;
    }

    private Video video(String id, String title, Cp cp, String channel) {
        Video video = new Video(id, title, cp, channel, baseUrl());
        videos.put(id, video);
        return video;
    }

    private static Map<String, Object> album(String id, int order) {
        Map<String, Object> album = new HashMap<>();
        album.put("album_id", id);
        album.put("order_num", order);
        album.put("display", "Ann's kitchen");
        return album;
    }

    private Map<String, Object> boot() {
        String base = baseUrl();
        Map<String, Object> service = new HashMap<>();
        for (String host : Arrays.asList("adconf", "comment", "common", "core", "play", "static")) {
            service.put(host, base);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("service_domain", service);
        data.put("report_domain", base);
        data.put("ad_domain", base);
        data.put("init_domain", Collections.singletonList(base));
        data.put("play", Collections.singletonMap("watermark", 1));
        data.put("search", Collections.singletonMap("display", 1));
        return data;
    }

    List<Video> inChannel(String channel) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos.values()) {
            if (video.channel.equals(channel)) {
                list.add(video);
            }
        }
        return list;
    }

    /** A feed's next page: load type 2 starts it again, the others go on where it stopped. */
    private List<Video> next(String feed, List<Video> list, int size, String loadType) {
        int from = "2".equals(loadType) || !cursors.containsKey(feed) ? 0 : cursors.get(feed);
        cursors.put(feed, Math.min(list.size(), from + size));
        return page(list.subList(Math.min(from, list.size()), list.size()), 1, size);
    }

    /**
     * Videos of the type (1 the channels', 2 the little videos, else all) whose title holds the
     * keyword, ignoring case; a blank keyword finds none.
     */
    private List<Video> search(String keyword, String type) {
        List<Video> list = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return list;
        }
        for (Video video : videos.values()) {
            boolean little = UGC.equals(video.channel);
            if (("1".equals(type) && little) || ("2".equals(type) && !little)) {
                continue;
            }
            if (video.title.toLowerCase().contains(keyword.trim().toLowerCase())) {
                list.add(video);
            }
        }
        return list;
    }

    /** The other videos of the video's channel. */
    private List<Video> related(String id) {
        Video video = videos.get(id);
        List<Video> list = video == null ? new ArrayList<Video>() : inChannel(video.channel);
        list.remove(video);
        return list;
    }

    /** An album's videos before the order number (load type 0), else after it, 8 at most. */
    private Object album(Call call) {
        String albumId = call.param("album_id");
        int order = number(call, "order_num", 0);
        boolean up = "0".equals(call.param("load_type"));
        List<Video> list = new ArrayList<>();
        for (Video video : videos.values()) {
            if (video.album_info != null && video.album_info.get("album_id").equals(albumId)) {
                int n = (Integer) video.album_info.get("order_num");
                if (up ? n < order : n > order) {
                    list.add(video);
                }
            }
        }
        return ok(up ? list.subList(Math.max(0, list.size() - 8), list.size()) : page(list, 1, 8));
    }
}
