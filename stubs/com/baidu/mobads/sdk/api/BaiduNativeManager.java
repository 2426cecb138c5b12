// Stand-in for the Baidu Mobads SDK (9.x API): feed ad loader. An empty ad place id ends in
// onNativeFail; any other loads one FeedAd (see standin.ads.AdStandIn).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIn;

public class BaiduNativeManager {

    /** The stand-in's answer to a request it refuses (an empty ad place id). */
    public static final int NO_AD = 3040;

    private final String adPlaceId;
    private final AdStandIn ads = new AdStandIn();

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (AdStandIn.refuses(adPlaceId)) {
            ads.post(() -> listener.onNativeFail(NO_AD, "empty ad place id"));
            return;
        }
        ads.post(() -> listener.onNativeLoad(Collections.singletonList(new FeedAd(adPlaceId))));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
