package com.draralio.sdk.ui.ad;

import android.text.TextUtils;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ui.ad.ylad.report.ReportEvent;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;
import com.draralio.sdk.ylad.entity.ExtraData;
import com.draralio.sdk.ylad.report.BufferData;
import com.draralio.sdk.ylad.report.ReportData;

import java.util.List;

/**
 * Helpers of the list ads, as ylad.util.AdUtils has them for YLAdEntity.
 */
public class AdUtils {

    /**
     * The configured button text, else "查看详情" for a deep link, "立即下载" for a download.
     */
    public static String getButtonText(AdEntity ad) {
        if (ad == null) {
            return "";
        }
        if (!TextUtils.isEmpty(ad.getExtraData().getConf().getButton_text())) {
            return ad.getExtraData().getConf().getButton_text();
        }
        return isDownloadAd(ad) ? "立即下载" : "查看详情";
    }

    /**
     * Only the first material counts: a download URL and no deep link.
     */
    public static boolean isDownloadAd(AdEntity ad) {
        if (ad == null || ad.getMaterials() == null || ad.getMaterials().isEmpty()) {
            return false;
        }
        AdEntity.Material material = ad.getMaterials().get(0);
        return TextUtils.isEmpty(material.getDeepLink()) && !TextUtils.isEmpty(material.getDownloadUrl());
    }

    /**
     * Copies the container's last touch into the ad's report params.
     */
    public static void setXY(AdEntity ad, AdContainerView view) {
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
        params.timeStamp = System.currentTimeMillis();
    }

    /**
     * Show and click always; the play, buffer, skip/close and deep-link events only when the
     * extra data has them.
     */
    public static ReportEvent createReportEvent(AdEntity ad) {
        ReportEvent event = new ReportEvent();
        event.setShow(data(ad.getMonitor_url()));
        event.setClick(data(ad.getClick_m_url()));
        ExtraData extra = ad.getExtraData();
        if (extra.getPlay() != null) {
            event.setVideoBegin(data(extra.getPlay().getBegin()));
            event.setVideoPause(data(extra.getPlay().getPause()));
            event.setVideoResume(data(extra.getPlay().getResume()));
            event.setVideoFinish(data(extra.getPlay().getFinish()));
            event.setVideoFail(data(extra.getPlay().getFail()));
        }
        if (extra.getBuffer() != null && !extra.getBuffer().isEmpty()) {
            event.setBuffer(new BufferData());
            for (ExtraData.Buffer b : extra.getBuffer()) {
                if (b != null) {
                    BufferData.Buffer buffer = new BufferData.Buffer();
                    buffer.setTime(b.getTime());
                    buffer.setUrls(b.getUrl());
                    event.getBuffer().getBuffers().add(buffer);
                }
            }
        }
        if (extra.getReport() != null) {
            event.setSkip(data(extra.getReport().getSkip()));
            event.setClose(data(extra.getReport().getClose()));
        }
        if (extra.getDp() != null) {
            event.setDpBegin(data(extra.getDp().getBegin()));
            event.setDpFinish(data(extra.getDp().getFinish()));
            event.setDpError(data(extra.getDp().getFail()));
        }
        return event;
    }

    private static ReportData data(List<String> urls) {
        ReportData data = new ReportData();
        data.setUrls(urls);
        return data;
    }
}
