package standin.sdkserver;

/**
 * Stand-in server part: the SDK's own ad server.
 */
final class AdRoutes {
    AdRoutes(SdkServer server) {
    }
}
