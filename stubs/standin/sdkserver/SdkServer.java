package standin.sdkserver;

import standin.server.StandInServer;

/**
 * Stand-in for the video SDK's servers, which can't be had: one in-process server on loopback
 * for its boot, content, community, comment, report and ad hosts.
 */
public class SdkServer extends StandInServer {
    public SdkServer() {
        new AdRoutes(this);
    }
}
