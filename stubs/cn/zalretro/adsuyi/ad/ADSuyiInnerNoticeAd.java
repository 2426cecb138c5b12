// Stand-in for the ADSuyi mediation SDK core: a request for an ad the app shows later.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;

public class ADSuyiInnerNoticeAd extends ADSuyiAd<ADSuyiInnerNoticeAdListener> {

    public ADSuyiInnerNoticeAd(Activity activity) {
        super(activity, "innernoticead");
    }
}
