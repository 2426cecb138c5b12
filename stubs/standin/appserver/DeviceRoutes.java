package standin.appserver;

/**
 * Stand-in server part: binding a device to the account of the user token (QR code, hotspot and
 * SMS-code binding); the bind rests on the user token. An empty device id unbinds.
 */
final class DeviceRoutes {
    DeviceRoutes(AppServer server) {
        server.route("POST", "/user/bindDevice", call -> {
            AppServer.Account account = server.account(call.param("userToken"));
            if (account == null) {
                return AppServer.fail("401", "token invalid");
            }
            String deviceId = call.param("deviceId");
            account.deviceId = deviceId == null || deviceId.isEmpty() ? null : deviceId;
            server.control().bound(account.deviceId);
            return AppServer.ok(null);
        });
    }
}
