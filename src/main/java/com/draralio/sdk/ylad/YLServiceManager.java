package com.draralio.sdk.ylad;

import com.draralio.sdk.ylad.request.YLAdRequest;
import com.draralio.sdk.ylad.service.AdConfigService;

/**
 * Access to the ad services.
 */
public class YLServiceManager {

    /**
     * Always the same shared instance, so callers read what initAdConfig() loaded into it.
     */
    public static AdConfigService getAdConfigService() {
        return AdConfigService.service;
    }

    /**
     * Loads the ad config from the server into the config service; called once the server
     * domains are known.
     */
    public static void initAdConfig() {
        new YLAdRequest().requestConfig(getAdConfigService());
    }
}
