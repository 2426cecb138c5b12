// Stand-in for the ADSuyi mediation SDK core: a splash ad request.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.View;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {

    private final ADSuyiSplashAdContainer container;
    private View skipView;
    private boolean autoSkip;

    public ADSuyiSplashAd(Activity activity, ADSuyiSplashAdContainer container) {
        super(activity, "splashad");
        this.container = container;
    }

    public ADSuyiSplashAdContainer getContainer() {
        return container;
    }

    /** The app's own skip button, shown instead of the platform's. */
    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    public boolean isSetSkipView(String platform) {
        return skipView != null;
    }

    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    public long getPlatformTimeout(String posId) {
        return getTimeout();
    }
}
