// Stand-in for the ADSuyi mediation SDK core: in-app notice events.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;

public interface ADSuyiInnerNoticeAdListener extends ADSuyiAdListener<ADSuyiInnerNoticeAdInfo> {

    void onAdReceive(ADSuyiInnerNoticeAdInfo adInfo);

    void onAdReady(ADSuyiInnerNoticeAdInfo adInfo);

    void onAdSkip(ADSuyiInnerNoticeAdInfo adInfo);
}
