package standin.appserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server part: SMS codes, login and the token check. The phone number of a code request
 * comes RSA-encrypted for the real server's private key, which the stand-in has not: a code it
 * issues is good for one login with any phone number.
 */
final class UserRoutes {
    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    volatile String lastCode;

    UserRoutes(AppServer server) {
        server.route("POST", "/user/sendCode", call -> {
            if (call.param("mobile") == null || call.param("mobile").isEmpty()) {
                return AppServer.fail("1", "手机号为空");
            }
            lastCode = server.randomDigits(6);
            codes.add(lastCode);
            return AppServer.ok(null);
        });
        server.route("POST", "/user/login", call -> {
            String mobile = call.param("phoneNum");
            if (mobile == null || mobile.isEmpty() || !codes.remove(String.valueOf(call.param("code")))) {
                return AppServer.fail("1", "验证码错误");
            }
            AppServer.Account account = server.accountOf(mobile);
            server.control().bound(account.deviceId);
            return AppServer.ok(userInfo(account));
        });
        server.route("POST", "/user/checkToken", call -> server.account(call.param("token")) == null
                ? AppServer.fail("401", "token invalid") : AppServer.ok(null));
        server.route("GET", "/user/info", call -> {
            AppServer.Account account = server.account(call.param("token"));
            return account == null ? AppServer.fail("401", "token invalid") : AppServer.ok(userInfo(account));
        });
    }

    /** The account as UserInfoBean reads it; its code field carries the token. */
    static Map<String, Object> userInfo(AppServer.Account account) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", account.id);
        user.put("code", account.token);
        user.put("mobile", account.mobile);
        user.put("deviceId", account.deviceId);
        return user;
    }
}
