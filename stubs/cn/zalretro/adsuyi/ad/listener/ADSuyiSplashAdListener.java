// Stand-in for the ADSuyi mediation SDK core: splash events.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiBaseAdInfo> {

    void onAdReceive(ADSuyiBaseAdInfo adInfo);

    void onAdSkip(ADSuyiBaseAdInfo adInfo);
}
