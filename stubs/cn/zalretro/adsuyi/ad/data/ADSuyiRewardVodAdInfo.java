// Stand-in for the ADSuyi mediation SDK core: a loaded ad that the app shows when it likes.
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiRewardVodAdInfo {

    boolean hasShown();

    boolean hasExpired();

    boolean isReady();

    void showRewardVod(Activity activity);
}
