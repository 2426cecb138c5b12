// Stand-in for the ADSuyi mediation SDK core: events of a requested ad, as the app hears them.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiAdListener<T> {

    void onAdExpose(T adInfo);

    void onAdClick(T adInfo);

    void onAdClose(T adInfo);

    /** The request failed; no ad will come. */
    void onAdFailed(ADSuyiError error);
}
