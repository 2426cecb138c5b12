// Stand-in for the GDT (Tencent) ad SDK: splash ad. An empty position id ends in onNoAD; any other is
// served as a placeholder in the container that counts down and is dismissed (see standin.ads.AdStandIn).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

public class SplashAD {

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final AdStandIn ads = new AdStandIn();
    private boolean loaded;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * fetchDelay is ignored here; the GDT SDK gives up a fetch after that many milliseconds.
     */
    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, appId, posId, listener);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
        ads.post(() -> showAd(container));
    }

    public void fetchAdOnly() {
        if (AdStandIn.refuses(posId)) {
            ads.post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "empty position id")));
            return;
        }
        ads.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        });
    }

    /** Shows a fetched ad: present, exposed, a tick each second, then dismissed. */
    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        container.addView(AdStandIn.placeholder(activity, v -> listener.onADClicked()));
        ads.post(listener::onADPresent, listener::onADExposure);
        ads.countdown(listener::onADTick, listener::onADDismissed);
    }
}
