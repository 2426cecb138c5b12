// Stand-in for the ADSuyi mediation SDK core: helpers for ad requests and infos.
package cn.zalretro.adsuyi.util;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;

import java.util.List;

public final class ADSuyiAdUtil {

    private ADSuyiAdUtil() {
    }

    public static boolean isReleased(ADSuyiAd ad) {
        return ad == null || ad.isReleased();
    }

    public static void releaseList(List<? extends IBaseRelease> list) {
        if (list != null) {
            for (IBaseRelease item : list) {
                item.release();
            }
        }
    }
}
