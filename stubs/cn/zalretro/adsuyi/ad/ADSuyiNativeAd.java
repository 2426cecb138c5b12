// Stand-in for the ADSuyi mediation SDK core: a native (feed) ad request.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {

    private boolean mute = true;

    public ADSuyiNativeAd(Activity activity) {
        super(activity, "flow");
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
