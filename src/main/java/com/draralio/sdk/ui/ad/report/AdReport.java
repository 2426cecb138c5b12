package com.draralio.sdk.ui.ad.report;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Tracking reports of list ads: an AdEntity is a YLAdEntity, so the send rules are those of
 * ylad.report.AdReport.
 */
public class AdReport extends com.draralio.sdk.ylad.report.AdReport {
    private static final AdReport instance = new AdReport();

    public static AdReport getInstance() {
        return instance;
    }

    /**
     * Show of an ad drawn by the SDK's own views; the view's width is the ad width.
     */
    public void reportShowOld(AdEntity entity, View view) {
        if (entity == null) return;
        // Sets both with and reqWith to the view width. A null view keeps the earlier values; a
        // view not yet laid out gives width 0.
        if (view != null) {
            entity.getAdReportParams().with = entity.getAdReportParams().reqWith = view.getWidth();
        }
        // The timestamp is that of this call, not of the request.
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();
        reportAdShow(entity);
    }
}
