package standin.appserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.Call;
import standin.server.StandInServer;

/**
 * Stand-in for the app's servers, which can't be had: one in-process server on loopback for all
 * their hosts (the app's setting "audiohelper.server" sends every request here, paths kept). It
 * keeps the accounts and, in its route groups, each user's devices, earnings and SIM plans.
 */
public class AppServer extends StandInServer {
    /** One account of the stand-in. */
    public static final class Account {
        public final String id;
        public final String mobile;
        public final String token;
        public String deviceId;

        Account(String id, String mobile, String token) {
            this.id = id;
            this.mobile = mobile;
            this.token = token;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private final Map<String, Account> byMobile = Collections.synchronizedMap(new LinkedHashMap<>());

    private final UserRoutes users;
    private final StartRoutes start;
    private final HomeRoutes home;
    private final ControlRoutes control;

    public AppServer() {
        users = new UserRoutes(this);
        start = new StartRoutes(this);
        home = new HomeRoutes(this);
        new DeviceRoutes(this);
        control = new ControlRoutes(this);
        new ProfitRoutes(this);
        new SimRoutes(this);
    }

    /** The latest SMS code issued, as the phone would receive it; null before any. */
    public String lastSmsCode() {
        return users.lastCode;
    }

    /** The start's kept state: the published version and the ad config. */
    public StartRoutes start() {
        return start;
    }

    /** The home routes, which keep what each device was told to play. */
    public HomeRoutes home() {
        return home;
    }

    /** The control routes, which keep each device's state. */
    public ControlRoutes control() {
        return control;
    }

    /** The accounts, in the order they were made. */
    public Collection<Account> accounts() {
        synchronized (byMobile) {
            return new ArrayList<>(byMobile.values());
        }
    }

    /** The account of the token, or null. */
    public Account account(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The account of the phone number, made on first use. */
    public synchronized Account accountOf(String mobile) {
        Account account = byMobile.get(mobile);
        if (account == null) {
            account = new Account(String.valueOf(byMobile.size() + 1), mobile, randomDigits(32));
            byMobile.put(mobile, account);
            byToken.put(account.token, account);
        }
        return account;
    }

    public String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    /** The page of the list that the call's page (from 0) and size ask for, under the key the app reads. */
    static Map<String, Object> page(List<?> all, Call call, String key) {
        int size = Integer.parseInt(call.param("size"));
        int from = Math.min(all.size(), Integer.parseInt(call.param("page")) * size);
        Map<String, Object> page = new HashMap<>();
        page.put(key, all.subList(from, Math.min(all.size(), from + size)));
        return page;
    }

    /** The app's success answer: status "0" with the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "0");
        map.put("msg", "success");
        map.put("data", data);
        return map;
    }

    /** The app's refusal: a non-zero status and its message. */
    public static Map<String, Object> fail(String status, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        return map;
    }
}
