package standin.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiniu.util.Etag;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import standin.server.Call;
import standin.server.Reply;
import standin.server.StandInServer;

/**
 * Stand-in server part: the device relay (/d/control, /d/rrpc, /d/info), the income and user
 * lists, and, for outside services that can't be had, the Baidu speech token and synthesis, the
 * Qiniu upload and the audio store it fills. Each device keeps what its commands set: its volume
 * (CurrentVolume, 0 to 100, at first 50, a step of 10 for volumeUp/volumeDown) and the last params
 * of every action by its name. The
 * speech is no speech: silent MP3 frames, as long as the text. /d/info gets the id RSA-encrypted
 * for the real server's private key, which the stand-in has not: it answers for the device last
 * commanded, bound or logged in with, else for that of the newest account that has one.
 */
public final class ControlRoutes {
    /** Per device id, the state its commands set. */
    private final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    private volatile String lastDevice;
    private final Set<String> speechTokens = ConcurrentHashMap.newKeySet();
    /** The audio store: uploaded files by key. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    ControlRoutes(AppServer server) {
        server.route("POST", "/d/control", call -> {
            Map<String, Object> device = device(call);
            JsonObject command = call.json();
            if (device == null || command == null || !command.has("action")) {
                return AppServer.fail("1", "bad command");
            }
            String action = command.get("action").getAsString();
            Object params = StandInServer.GSON.fromJson(command.get("params"), Object.class);
            device.put(action, params == null ? new HashMap<>() : params);
            if ("volumeUp".equals(action) || "volumeDown".equals(action)) {
                int volume = (int) device.getOrDefault("CurrentVolume", 50) + ("volumeUp".equals(action) ? 10 : -10);
                device.put("CurrentVolume", Math.max(0, Math.min(100, volume)));
            }
            return AppServer.ok(null);
        });
        server.route("POST", "/d/rrpc", call -> {
            Map<String, Object> device = device(call);
            JsonObject command = call.json();
            if (device == null || command == null || !command.has("action")) {
                return AppServer.fail("1", "bad command");
            }
            JsonObject params = command.has("params") ? command.getAsJsonObject("params") : new JsonObject();
            Map<String, Object> payload = new HashMap<>();
            payload.put("Result", 0);
            switch (command.get("action").getAsString()) {
                case "getPlayState":
                    Map<String, Object> body = new HashMap<>();
                    body.put("CurrentVolume", device.getOrDefault("CurrentVolume", 50));
                    payload.put("Body", body);
                    break;
                case "volume":
                    int volume = number(params.get("DesiredVolume"));
                    if (volume < 0 || volume > 100) {
                        payload.put("Result", 3);
                        payload.put("ErrMsg", "volume out of range");
                    } else {
                        device.put("CurrentVolume", volume);
                    }
                    break;
                case "wifiSetup":
                    if (!params.has("ssid") || params.get("ssid").getAsString().isEmpty()) {
                        payload.put("Result", 2);
                        payload.put("ErrMsg", "no ssid");
                    } else {
                        device.put("wifiSetup", StandInServer.GSON.fromJson(params, Object.class));
                    }
                    break;
                default:
                    payload.put("Result", 1);
                    payload.put("ErrMsg", "unknown action");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("payload", StandInServer.GSON.toJson(payload));
            return AppServer.ok(data);
        });
        server.route("GET", "/d/info", call -> {
            String cipher = call.param("cipher");
            String id = lastDevice;
            for (AppServer.Account account : server.accounts()) {
                if (lastDevice == null && account.deviceId != null) {
                    id = account.deviceId;
                }
            }
            if (cipher == null || cipher.trim().isEmpty() || id == null) {
                return AppServer.fail("1", "device not found");
            }
            Map<String, Object> device = devices.computeIfAbsent(id, key -> newDevice());
            Map<String, Object> info = new HashMap<>();
            info.put("deviceId", id);
            boolean online = !Boolean.FALSE.equals(device.get("online"));
            info.put("netStatus", online ? 1 : 0);
            info.put(online ? "lastOnline" : "lastOffline", device.get("since"));
            return AppServer.ok(info);
        });
        server.route("GET", "/notify/list", call -> {
            AppServer.Account account = server.account(call.param("token"));
            if (account == null) {
                return AppServer.fail("401", "token invalid");
            }
            List<Map<String, Object>> notices = new ArrayList<>(server.home().notices(account.token));
            Collections.reverse(notices);
            return AppServer.ok(AppServer.page(notices, call, "list"));
        });
        server.route("GET", "/users", call -> {
            int since = Integer.parseInt(call.param("since"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (AppServer.Account account : server.accounts()) {
                if (Integer.parseInt(account.id) > since && users.size() < Integer.parseInt(call.param("per_page"))) {
                    Map<String, Object> user = new HashMap<>();
                    user.put("id", Integer.parseInt(account.id));
                    user.put("login", account.mobile);
                    users.add(user);
                }
            }
            return users;
        });
        server.route("GET", "/oauth/2.0/token", call -> {
            if (!"client_credentials".equals(call.param("grant_type")) || blank(call.param("client_id"))
                    || blank(call.param("client_secret"))) {
                Map<String, Object> error = new HashMap<>();
                error.put("error", "invalid_client");
                return Reply.text(401, "application/json", StandInServer.GSON.toJson(error));
            }
            String token = "24." + server.randomDigits(32);
            speechTokens.add(token);
            Map<String, Object> answer = new HashMap<>();
            answer.put("access_token", token);
            answer.put("expires_in", 2592000);
            return answer;
        });
        server.route("GET", "/text2audio", call -> {
            String text = call.param("tex");
            if (!speechTokens.contains(call.param("tok")) || blank(text)) {
                Map<String, Object> error = new HashMap<>();
                error.put("err_no", blank(text) ? 501 : 502);
                error.put("err_msg", blank(text) ? "tex empty" : "access token invalid");
                return error;
            }
            return new Reply(200, "audio/mp3", silence(text.codePointCount(0, text.length())));
        });
        server.route("POST", "/", call -> {
            Map<String, byte[]> form = multipart(call);
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
            String[] token = form.containsKey("token")
                    ? new String(form.get("token"), StandardCharsets.UTF_8).split(":") : new String[0];
            if (key == null || token.length != 3 || !form.containsKey("file")) {
                return Reply.text(401, "application/json", "{\"error\":\"bad token\"}");
            }
            JsonObject policy = StandInServer.GSON.fromJson(
                    new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8), JsonObject.class);
            String scope = policy.get("scope").getAsString();
            if (scope.contains(":") && !scope.endsWith(":" + key)) {
                return Reply.text(403, "application/json", "{\"error\":\"key doesn't match with scope\"}");
            }
            files.put(key, form.get("file"));
            Map<String, Object> answer = new HashMap<>();
            answer.put("key", key);
            answer.put("hash", Etag.data(form.get("file")));
            return answer;
        });
        server.route("GET", "/spd5/**", call -> {
            byte[] file = files.get(call.path.substring(1));
            return file == null ? Reply.status(404, "no such file") : new Reply(200, "audio/mp3", file);
        });
    }

    /** The device the call's cipher (Base64 of its id) names, or null. */
    private Map<String, Object> device(Call call) {
        try {
            String id = new String(Base64.getDecoder().decode(call.param("cipher")), StandardCharsets.UTF_8);
            if (id.isEmpty()) {
                return null;
            }
            lastDevice = id;
            return devices.computeIfAbsent(id, key -> newDevice());
        } catch (RuntimeException badCipher) {
            return null;
        }
    }

    /** Binding a device, or logging in with it, makes it the one /d/info answers for, as a command does. */
    void bound(String deviceId) {
        lastDevice = deviceId;
    }

    /**
     * Takes the device off or on line, as /d/info reports it with the time of the change; a
     * device is online at first.
     */
    public void setOnline(String deviceId, boolean online) {
        Map<String, Object> device = devices.computeIfAbsent(deviceId, key -> newDevice());
        device.put("online", online);
        device.put("since", now());
    }

    private static Map<String, Object> newDevice() {
        Map<String, Object> device = new ConcurrentHashMap<>();
        device.put("since", now());
        return device;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static int number(JsonElement value) {
        try {
            return value.getAsInt();
        } catch (RuntimeException notNumber) {
            return -1;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Silent MPEG-1 layer III (32 kbit/s, 44.1 kHz, mono): ten 104-byte frames a character. */
    private static byte[] silence(int characters) {
        byte[] mp3 = new byte[characters * 10 * 104];
        for (int i = 0; i < mp3.length; i += 104) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = 0x10;
            mp3[i + 3] = (byte) 0xC4;
        }
        return mp3;
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(Call call) {
        Map<String, byte[]> fields = new HashMap<>();
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head) {
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return fields;
    }
}
