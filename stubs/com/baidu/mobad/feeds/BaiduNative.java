// Stand-in for the old Baidu Mobads SDK (mobad.feeds API): feed loader. A request answers on the
// main thread with one stand-in ad, or onNativeFail for an empty ad place id.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class BaiduNative {

    private final String adPlaceId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * The parameters are ignored here; the real SDK sends a network request built from them.
     */
    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            } else {
                listener.onNativeLoad(Collections.<NativeResponse>singletonList(new StandInResponse(adPlaceId)));
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> list);
    }

    /** The stand-in's ad: texts from the ad place; no image, impressions and clicks are not sent. */
    private static final class StandInResponse implements NativeResponse {
        private final String adPlaceId;

        StandInResponse(String adPlaceId) {
            this.adPlaceId = adPlaceId;
        }

        public String getTitle() {
            return "Baidu ad " + adPlaceId;
        }

        public String getDesc() {
            return "Stand-in ad of place " + adPlaceId;
        }

        public String getIconUrl() {
            return null;
        }

        public String getImageUrl() {
            return null;
        }

        public void recordImpression(View view) {
        }

        public void handleClick(View view) {
        }
    }
}
