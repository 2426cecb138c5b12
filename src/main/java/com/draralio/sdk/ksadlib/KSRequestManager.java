/*
 * Picks the ThirdRequest implementation for a KsAdSDK ad slot through one shared instance.
 * getRequest maps the alli codes 3000 to 3004 directly to a request class and sends any other alli
 * to a fallback keyed by the AdName, where FEED_VERTICAL is further split on alli 26. Each call
 * builds a fresh request, and null comes back when neither the code nor the name matches.
 */
package com.draralio.sdk.ksadlib;

import com.draralio.sdk.ksadlib.request.KsDrawAdRequest;
import com.draralio.sdk.ksadlib.request.KsFeedRequest;
import com.draralio.sdk.ksadlib.request.KsFullScreenRequest;
import com.draralio.sdk.ksadlib.request.KsRewardVideoRequest;
import com.draralio.sdk.ksadlib.request.KsSplashRequest;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;

public class KSRequestManager {

    private KSRequestManager() {

    }

    /**
     * Holder idiom: the instance is created on the first call, and the JVM's class initialization
     * makes that happen only once.
     */
    public static KSRequestManager getInstance() {
        return KSRequestManager.SingletonHolder.instance;
    }

    /**
     * Example: FEED_VERTICAL with alli 26 gives KsFeedRequest, while with alli 7 it gives
     * KsDrawAdRequest; an AdName without a case leaves the result null.
     */
    private ThirdRequest getRequestFormOld(AdBottom adBottom, YLAdConstants.AdName adName) {
        ThirdRequest request = null;
        // A null adName reaching this switch throws NullPointerException.
        switch (adName) {
            case FEED:
            case BANNER:
                request = new KsFeedRequest();
                break;
            case FEED_VERTICAL:
                if (adBottom.getAlli() == 26)
                    request = new KsFeedRequest();
                else
                    request = new KsDrawAdRequest();
                break;
            case REWARD_VIDEO:
                request = new KsRewardVideoRequest();
                break;

            case FULL_SCREEN:
                request = new KsFullScreenRequest();
                break;
            case SPLASH:
                request = new KsSplashRequest();
                break;
        }
        return request;
    }

    public ThirdRequest getRequest(AdBottom adBottom, YLAdConstants.AdName adName) {
        ThirdRequest request = null;

        // alli takes precedence over adName: alli 3003 with SPLASH still returns KsFeedRequest.
        switch (adBottom.getAlli()) {
            case 3000:
                request = new KsSplashRequest();
                break;
            case 3001:
                request = new KsRewardVideoRequest();
                break;
            case 3002:
                request = new KsFullScreenRequest();
                break;
            case 3003:
                request = new KsFeedRequest();
                break;
            case 3004:
                request = new KsDrawAdRequest();
                break;
            default:
                request = getRequestFormOld(adBottom, adName);
                break;
        }
        return request;
    }

    private static class SingletonHolder {
        private static final KSRequestManager instance = new KSRequestManager();
    }

}
