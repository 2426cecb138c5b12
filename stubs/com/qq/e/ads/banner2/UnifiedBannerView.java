// Stand-in for the GDT (Tencent) ad SDK: banner view. An empty position id ends in onNoAD; any other
// loads a placeholder into the view (see standin.ads.AdStandIn).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private final AdStandIn ads = new AdStandIn();

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        if (AdStandIn.refuses(posId)) {
            ads.post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "empty position id")));
            return;
        }
        ads.post(() -> {
            removeAllViews();
            addView(AdStandIn.placeholder(getContext(), v -> listener.onADClicked()));
            listener.onADReceive();
        }, listener::onADExposure);
    }

    public void destroy() {
        ads.stop();
        removeAllViews();
    }
}
