// Stand-in for the ADSuyi mediation SDK core: banner events.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;

public interface ADSuyiBannerAdListener extends ADSuyiAdListener<ADSuyiBaseAdInfo> {

    void onAdReceive(ADSuyiBaseAdInfo adInfo);
}
