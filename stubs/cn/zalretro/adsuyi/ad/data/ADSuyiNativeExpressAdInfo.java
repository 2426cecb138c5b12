// Stand-in for the ADSuyi mediation SDK core: a native ad that the platform renders itself.
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public interface ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {

    /** The view to add to parent; render fills it. */
    View getNativeExpressAdView(ViewGroup parent);

    void render(ViewGroup parent);

    boolean isNativeExpress();

    boolean isVideo();

    void setVideoListener(ADSuyiNativeVideoListener videoListener);
}
