// Stand-in for the ADSuyi mediation SDK core: a native (feed) ad request.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {

    public ADSuyiNativeAd(Activity activity) {
        super(activity, "flow");
    }

    /** Videos play muted; the app changes nothing. */
    public boolean isMute() {
        return true;
    }
}
