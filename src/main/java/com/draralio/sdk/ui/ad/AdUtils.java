package com.draralio.sdk.ui.ad;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;

/**
 * Helpers of the list ads: those of ylad.util.AdUtils (an AdEntity is a YLAdEntity), and the
 * touch of the ad container.
 */
public class AdUtils extends com.draralio.sdk.ylad.util.AdUtils {

    /**
     * Copies the container's last touch into the ad's report params.
     */
    public static void setXY(AdEntity ad, AdContainerView view) {
        // The ad must already hold report params; they are filled in place, not replaced.
        AdReportParams params = ad.getAdReportParams();
        params.dScreenX = view.getDScreenX();
        params.dScreenY = view.getDScreenY();
        params.dViewX = view.getDViewX();
        params.dViewY = view.getDViewY();
        params.uScreenX = view.getUScreenX();
        params.uScreenY = view.getUScreenY();
        params.uViewX = view.getUViewX();
        params.uViewY = view.getUViewY();
        params.downTime = view.getDownTime();
        params.upTime = view.getUpTime();
        // Time of this copy, not of the touch; downTime and upTime keep the touch times.
        params.timeStamp = System.currentTimeMillis();
    }
}
