package standin.appserver;

/**
 * Stand-in server part: the routes of the app's server that one area of the app calls.
 */
final class SimRoutes {
    SimRoutes(AppServer server) {
    }
}
