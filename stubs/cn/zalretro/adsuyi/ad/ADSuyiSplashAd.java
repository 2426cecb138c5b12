// Stand-in for the ADSuyi mediation SDK core: a splash ad request.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {

    private final ADSuyiSplashAdContainer container;

    public ADSuyiSplashAd(Activity activity, ADSuyiSplashAdContainer container) {
        super(activity, "splashad");
        this.container = container;
    }

    public ADSuyiSplashAdContainer getContainer() {
        return container;
    }

    /** Whether the app shows its own skip button; it sets none, so the platform's is used. */
    public boolean isSetSkipView(String platform) {
        return false;
    }

    public void setAutoSkip(boolean autoSkip) {
    }

    public long getPlatformTimeout(String posId) {
        return getTimeout();
    }
}
