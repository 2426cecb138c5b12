package standin.appserver;

/**
 * Stand-in server part: binding a device to the account of the user token (QR code, hotspot and
 * SMS-code binding). An empty device id unbinds. A code, when the request carries one, must be the
 * latest SMS code issued.
 */
final class DeviceRoutes {
    DeviceRoutes(AppServer server) {
        server.route("POST", "/user/bindDevice", call -> {
            AppServer.Account account = server.account(call.param("userToken"));
            if (account == null) {
                return AppServer.fail("401", "token invalid");
            }
            String code = call.param("code");
            if (code != null && (code.isEmpty() || !code.equals(server.lastSmsCode()))) {
                return AppServer.fail("1", "验证码错误");
            }
            String deviceId = call.param("deviceId");
            account.deviceId = deviceId == null || deviceId.isEmpty() ? null : deviceId;
            return AppServer.ok(null);
        });
    }
}
