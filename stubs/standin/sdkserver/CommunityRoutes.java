package standin.sdkserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Call;

/**
 * Stand-in server part: the SDK's community and comment hosts. It keeps the users (login by the
 * host's openid, a phone makes the user valid for comments), each user's liked videos and followed
 * authors, and each video's comments, and updates the catalogue's counts.
 */
public final class CommunityRoutes {
    /** One SDK user, as the login answer gives it. */
    public static final class User {
        final String user_hash;
        final String yltoken;
        final String mhash;
        final transient Set<String> likes = new LinkedHashSet<>();
        final transient Set<String> follows = new LinkedHashSet<>();

        User(String hash, String token, String mhash) {
            this.user_hash = hash;
            this.yltoken = token;
            this.mhash = mhash;
        }
    }

    private static final int COMMENT_PAGE = 10;
    private final SdkServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byOpenid = new HashMap<>();
    private final Map<String, User> byHash = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();

    CommunityRoutes(SdkServer server) {
        this.server = server;
        addComment("v1", "Eve", "What a brave cat!");
        addComment("u1", "Eve", "Ha, again!");
        server.route("GET", "/community/login", this::login);
        server.route("GET", "/community/checktoken", this::checkToken);
        server.route("GET", "/community/likevideo", call -> change(call, true));
        server.route("GET", "/community/attentioncp", call -> change(call, false));
        server.route("GET", "/community/islike", call -> state(call, "video"));
        server.route("GET", "/community/isattention", call -> state(call, "cp"));
        server.route("GET", "/community/myfollows", this::follows);
        server.route("GET", "/community/followvideo", call -> {
            User user = user(call);
            return user == null ? notLoggedIn() : SdkServer.ok(SdkServer.page(server.byCp(user.follows),
                    SdkServer.number(call, "pg", 1), COMMENT_PAGE));
        });
        server.route("GET", "/comment/commentlist", this::commentList);
        server.route("GET", "/comment/addcomment", this::addComment);
    }

    /** The user's liked video ids, or none for an unknown user. */
    public synchronized Set<String> likes(String userHash) {
        User user = byHash.get(userHash);
        return user == null ? Collections.<String>emptySet() : new LinkedHashSet<>(user.likes);
    }

    /** The user's followed author ids, or none for an unknown user. */
    public synchronized Set<String> follows(String userHash) {
        User user = byHash.get(userHash);
        return user == null ? Collections.<String>emptySet() : new LinkedHashSet<>(user.follows);
    }

    /** The comments of the video, newest first. */
    public synchronized List<Map<String, Object>> comments(String videoId) {
        return comments.containsKey(videoId) ? new ArrayList<>(comments.get(videoId)) : new ArrayList<Map<String, Object>>();
    }

    private synchronized Object login(Call call) {
        String openid = call.param("openid");
        if (openid == null || openid.isEmpty()) {
            return SdkServer.fail("400", "openid missing");
        }
        User user = byOpenid.get(openid);
        if (user == null) {
            String phone = call.param("phone");
            user = new User("u" + (byOpenid.size() + 1), token(), phone == null || phone.isEmpty() ? "" : token());
            byOpenid.put(openid, user);
            byHash.put(user.user_hash, user);
        }
        return SdkServer.ok(user);
    }

    private synchronized Object checkToken(Call call) {
        int valid = 0;
        for (User user : byHash.values()) {
            if (user.yltoken.equals(call.param("token"))) {
                valid = 1;
            }
        }
        return SdkServer.ok(Collections.singletonMap("valid", valid));
    }

    /** Likes a video or follows an author (is_del 1 undoes it) for the user. */
    private synchronized Object change(Call call, boolean like) {
        User user = user(call);
        String id = call.param("id");
        if (user == null) {
            return notLoggedIn();
        }
        if (like ? !server.videos.containsKey(id) : !server.cps.containsKey(id)) {
            return SdkServer.fail("404", "no such " + (like ? "video" : "author"));
        }
        Set<String> kept = like ? user.likes : user.follows;
        boolean changed = "1".equals(call.param("is_del")) ? kept.remove(id) : kept.add(id);
        if (like && changed) {
            server.videos.get(id).like_num += kept.contains(id) ? 1 : -1;
        }
        return SdkServer.ok(null);
    }

    /** For each of the comma separated ids whether the user likes (video) or follows (cp) it. */
    private synchronized Object state(Call call, String kind) {
        User user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : String.valueOf(call.param("ids")).split(",")) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", id);
            item.put("islike", ("video".equals(kind) ? user.likes : user.follows).contains(id) ? 1 : 0);
            items.add(item);
        }
        return SdkServer.ok(Collections.singletonMap(kind, items));
    }

    private synchronized Object follows(Call call) {
        User user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : user.follows) {
            SdkServer.Cp cp = server.cps.get(id);
            Map<String, Object> provider = new HashMap<>();
            provider.put("id", cp.id);
            provider.put("name", cp.name);
            provider.put("aword", cp.aword);
            provider.put("type", cp.type);
            provider.put("followd", true);
            list.add(provider);
        }
        return SdkServer.ok(SdkServer.page(list, SdkServer.number(call, "pg", 1), SdkServer.number(call, "sz", 20)));
    }

    private synchronized Object commentList(Call call) {
        String videoId = call.param("video_id");
        if (!server.videos.containsKey(videoId)) {
            return SdkServer.fail("404", "no such video");
        }
        List<Map<String, Object>> list = comments(videoId);
        Map<String, Object> data = new HashMap<>();
        data.put("comment_num", list.size());
        data.put("list", SdkServer.page(list, SdkServer.number(call, "pg", 1), COMMENT_PAGE));
        return SdkServer.ok(data);
    }

    private synchronized Object addComment(Call call) {
        User user = user(call);
        String videoId = call.param("video_id");
        String content = call.param("content");
        if (user == null || user.mhash.isEmpty()) {
            return notLoggedIn();
        }
        if (!server.videos.containsKey(videoId) || content == null || content.trim().isEmpty()) {
            return SdkServer.fail("400", "video and content needed");
        }
        addComment(videoId, user.user_hash, content.trim());
        return SdkServer.ok(null);
    }

    private void addComment(String videoId, String userId, String content) {
        List<Map<String, Object>> list = comments.get(videoId);
        if (list == null) {
            list = new ArrayList<>();
            comments.put(videoId, list);
        }
        Map<String, Object> comment = new HashMap<>();
        comment.put("comment_id", videoId + "-c" + (list.size() + 1));
        comment.put("user_id", userId);
        comment.put("nickname", userId);
        comment.put("content", content);
        list.add(0, comment);
        server.videos.get(videoId).comment_num = list.size();
    }

    private User user(Call call) {
        return byHash.get(call.param("user_hash"));
    }

    private static Object notLoggedIn() {
        return SdkServer.fail("401", "not logged in");
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }
}
