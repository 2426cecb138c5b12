// Stand-in for the Baidu Mobads SDK (9.x API): banner view. It starts loading when made: an empty ad
// place id ends in onAdFailed; any other shows a placeholder (see standin.ads.AdStandIn).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import standin.ads.AdStandIn;

public class AdView extends RelativeLayout {

    private final AdStandIn ads = new AdStandIn();
    private AdViewListener listener;

    public AdView(Context context, AttributeSet attrs, boolean autoPlay, AdSize size, String adPlaceId) {
        super(context, attrs);
        ads.post(() -> {
            if (AdStandIn.refuses(adPlaceId)) {
                listener.onAdFailed("empty ad place id");
                return;
            }
            listener.onAdReady(this);
            addView(AdStandIn.placeholder(context, v -> listener.onAdClick(new JSONObject())));
            listener.onAdShow(new JSONObject());
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        ads.stop();
        removeAllViews();
    }
}
