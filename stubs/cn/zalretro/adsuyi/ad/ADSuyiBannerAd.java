// Stand-in for the ADSuyi mediation SDK core: a banner request.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd extends ADSuyiAd<ADSuyiBannerAdListener> {

    private final ViewGroup container;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity, "banner");
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** Seconds between banner refreshes; the app sets none, so 0: no refresh. */
    public long getAutoRefreshInterval() {
        return 0;
    }
}
