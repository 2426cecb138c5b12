/*
 * Static helpers that prepare a delivered ad for display and tracking. getButtonText and
 * isDownloadAd classify the ad by its first material, where a deep link takes precedence over a
 * download URL. processGdtUrl rewrites the ad's download and deep-link tracking URLs in place. It
 * fills the macros with processMacroUrl and replaceAll, using the ad's report parameters.
 * createReportEvent collects the ad's tracking URL lists into a ReportEvent, and every entry
 * starts in state 0.
 */
package com.draralio.sdk.ylad.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ylad.entity.ExtraData;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.report.BufferData;
import com.draralio.sdk.ylad.report.ReportData;
import com.draralio.sdk.ylad.report.ReportEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdUtils {

    /**
     * A single Gson instance shared by all callers.
     */
    public static final Gson GSON = new Gson();

    /**
     * Order of precedence: configured button text first. Then, from the first material, a deep
     * link gives "查看详情" and a download URL gives "立即下载". Anything else, including no materials,
     * gives "查看详情". A null ad gives "". getExtraData() and its conf are read without null checks,
     * so both must be present.
     */
    public static String getButtonText(YLAdEntity ad) {
        String text = "";
        if (ad == null) {
            return text;
        } else {
            if (!TextUtils.isEmpty(ad.getExtraData().getConf().getButton_text())) {
                return ad.getExtraData().getConf().getButton_text();
            } else {
                if (ad.getMaterials() != null && !ad.getMaterials().isEmpty()) {
                    YLAdEntity.Material material = (YLAdEntity.Material)ad.getMaterials().get(0);
                    if (!TextUtils.isEmpty(material.getDeepLink())) {
                        return "查看详情";
                    }

                    if (!TextUtils.isEmpty(material.getDownloadUrl())) {
                        return "立即下载";
                    }
                }

                return "查看详情";
            }
        }
    }

    /**
     * True only when the first material has a download URL and no deep link. This is the same case
     * in which getButtonText picks the download label when no button text is configured.
     */
    public static boolean isDownloadAd(YLAdEntity ad) {
        boolean isDownload = false;
        if (ad == null) {
            return isDownload;
        } else {
            if (ad.getMaterials() != null && !ad.getMaterials().isEmpty()) {
                YLAdEntity.Material material = (YLAdEntity.Material)ad.getMaterials().get(0);
                if (!TextUtils.isEmpty(material.getDeepLink())) {
                    return false;
                }

                if (!TextUtils.isEmpty(material.getDownloadUrl())) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Maps both null and empty input to "".
     */
    public static String getNonNullString(String source) {
        return TextUtils.isEmpty(source) ? "" : source;
    }

    /**
     * Each call returns a new, empty, mutable map, so callers can add headers without affecting
     * one another.
     */
    public static Map<String, String> getWebHead() {
        Map<String, String> head = new HashMap();
        return head;
    }

    /*
     *  由于gdt广告的上报、下载采用了传递参数下载链接的方式，
     *  故此处需要特别处理，替换一些值。
     */
    public static void processGdtUrl(YLAdEntity ad, String clickId) {
        // Mutates ad in place in two steps. First, __CLICK_ID__ is replaced in the first
        // material's download URL, so downUrl already carries the click id when it is inserted for
        // __DST_LINK__. With no download URL, downUrl stays "" and __DST_LINK__ becomes empty.
        // Second, each non-empty list of download tracking URLs (begin, install, ready_install,
        // finish, active) gets __CLICK_ID__ replaced, then __DST_LINK__, then every report macro
        // except _TIMESTAMP_. When extraData is null, only the download URL is rewritten.
        ExtraData extraData = ad.getExtraData();
        String downUrl = "";
        /* 1、替换下载链接 */
        if (ad.getMaterials() != null && (!ad.getMaterials().isEmpty()) && ad.getMaterials().get(0).getDownloadUrl() != null) {
            // String.replace substitutes every occurrence literally, not as a pattern.
            ad.getMaterials().get(0).setDownloadUrl(ad.getMaterials().get(0).getDownloadUrl().replace("__CLICK_ID__", clickId));
            downUrl = ad.getMaterials().get(0).getDownloadUrl();
        }
        if (extraData != null) {
            /* 2、替换各种链接 */
            if (extraData.getDown() != null) {
                if ((extraData.getDown().getBegin() != null) && !extraData.getDown().getBegin().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getBegin().size(); i++) {
                        extraData.getDown().getBegin().set(i, extraData.getDown().getBegin().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getBegin().set(i, extraData.getDown().getBegin().get(i).replace("__DST_LINK__", downUrl));
                        // _TIMESTAMP_ stays in the URL as written. If the ad has no report params,
                        // the URL is left as it is. An empty URL comes back as "".
                        String timestamp = processMacroUrl(extraData.getDown().getBegin().get(i), ad.getAdReportParams(), "_TIMESTAMP_");
                        extraData.getDown().getBegin().set(i, timestamp);
                    }
                }
                if ((extraData.getDown().getInstall() != null) && !extraData.getDown().getInstall().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getInstall().size(); i++) {
                        extraData.getDown().getInstall().set(i, extraData.getDown().getInstall().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getInstall().set(i, extraData.getDown().getInstall().get(i).replace("__DST_LINK__", downUrl));
                        String timestamp = processMacroUrl(extraData.getDown().getInstall().get(i), ad.getAdReportParams(), "_TIMESTAMP_");
                        extraData.getDown().getInstall().set(i, timestamp);
                    }
                }
                if ((extraData.getDown().getReady_install() != null) && !extraData.getDown().getReady_install().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getReady_install().size(); i++) {
                        extraData.getDown().getReady_install().set(i, extraData.getDown().getReady_install().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getReady_install().set(i, extraData.getDown().getReady_install().get(i).replace("__DST_LINK__", downUrl));
                        String timestamp = processMacroUrl(extraData.getDown().getReady_install().get(i), ad.getAdReportParams(), "_TIMESTAMP_");
                        extraData.getDown().getReady_install().set(i, timestamp);
                    }
                }
                if ((extraData.getDown().getFinish() != null) && !extraData.getDown().getFinish().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getFinish().size(); i++) {
                        extraData.getDown().getFinish().set(i, extraData.getDown().getFinish().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getFinish().set(i, extraData.getDown().getFinish().get(i).replace("__DST_LINK__", downUrl));
                        String timestamp = processMacroUrl(extraData.getDown().getFinish().get(i), ad.getAdReportParams(), "_TIMESTAMP_");
                        extraData.getDown().getFinish().set(i, timestamp);
                    }
                }
                if ((extraData.getDown().getActive() != null) && !extraData.getDown().getActive().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getActive().size(); i++) {
                        extraData.getDown().getActive().set(i, extraData.getDown().getActive().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getActive().set(i, extraData.getDown().getActive().get(i).replace("__DST_LINK__", downUrl));
                        String timestamp = processMacroUrl(extraData.getDown().getActive().get(i), ad.getAdReportParams(), "_TIMESTAMP_");
                        extraData.getDown().getActive().set(i, timestamp);
                    }
                }
            }
            // A missing dp section is skipped; its lists are used without null checks. Deep-link URLs get only
            // __CLICK_ID__ replaced.
            if (extraData.getDp() != null && !extraData.getDp().getFinish().isEmpty()) {
                for (int i = 0; i < extraData.getDp().getFinish().size(); i++) {
                    extraData.getDp().getFinish().set(i, extraData.getDp().getFinish().get(i).replace("__CLICK_ID__", clickId));
                }
            }
            if (extraData.getDp() != null && !extraData.getDp().getBegin().isEmpty()) {
                for (int i = 0; i < extraData.getDp().getBegin().size(); i++) {
                    extraData.getDp().getBegin().set(i, extraData.getDp().getBegin().get(i).replace("__CLICK_ID__", clickId));
                }
            }
        }
    }

    /**
     * Replaces each macro AD_REPLACE_PARAMS[i] with params.getValue(i), pairing them by index, so
     * the two must stay in the same order. A null or empty url gives "", and null params return
     * the url unchanged. A null value leaves its macro in the text, because replaceAll ignores
     * null replacements.
     */
    public static String processMacroUrl(String url, AdReportParams params) {
        if (url != null && url.length() >= 1) {
            StringBuilder urlToBuilder = new StringBuilder(url);
            if (params != null) {
                for (int i = 0; i < YLAdConstants.AD_REPLACE_PARAMS.length; i++) {
                    replaceAll(urlToBuilder, YLAdConstants.AD_REPLACE_PARAMS[i], params.getValue(i));
                }
            }
            return urlToBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Works like the two-argument form but skips the macro equal to skipReplace. skipReplace must
     * be non-null whenever params is non-null, because equals is called on it.
     */
    public static String processMacroUrl(String url, AdReportParams params, String skipReplace) {
        if (url != null && url.length() >= 1) {
            StringBuilder urlToBuilder = new StringBuilder(url);
            if (params != null) {
                for (int i = 0; i < YLAdConstants.AD_REPLACE_PARAMS.length; i++) {
                    if (!skipReplace.equals(YLAdConstants.AD_REPLACE_PARAMS[i])) {
                        replaceAll(urlToBuilder, YLAdConstants.AD_REPLACE_PARAMS[i], params.getValue(i));
                    }
                }
            }
            return urlToBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Replaces every occurrence in place and returns the same builder. Each search resumes after
     * the inserted text, so a replacement that contains the target is not scanned again and the
     * loop always ends. Example: "a_X_b_X_" with _X_ replaced by "1": the match at 1 gives
     * "a1b_X_", the search from 2 finds 3 and gives "a1b1", and the search from 4 finds nothing.
     * Null or empty inputs, a missing target or identical strings leave the builder untouched.
     */
    public static StringBuilder replaceAll(StringBuilder url, String strToRemove, String strToReplace) {
        if (url != null && strToRemove != null && strToReplace != null && url.length() != 0 && strToRemove.length() != 0) {
            int i = url.indexOf(strToRemove);
            if (i > -1 && !strToRemove.equals(strToReplace)) {
                do {
                    url.replace(i, i + strToRemove.length(), strToReplace);
                    i = url.indexOf(strToRemove, i + strToReplace.length());
                } while(i > -1);
            }

            return url;
        } else {
            return url;
        }
    }

    /**
     * Show and click entries are always created, even when their URL lists are null. Play, report
     * and deep-link entries are created only when the ad carries that section. Buffer entries are
     * created only for a non-empty list, and null items are skipped. ad and its extra data are
     * read without null checks, so both must be non-null.
     */
    public static ReportEvent createReportEvent(YLAdEntity ad) {
        ReportEvent reportEvent = new ReportEvent();
        // 曝光和点击上报
        reportEvent.setShow(new ReportData());
        reportEvent.getShow().setUrls(ad.getMonitor_url());
        reportEvent.getShow().setState(0); // 初始化状态
        reportEvent.setClick(new ReportData());
        reportEvent.getClick().setUrls(ad.getClick_m_url());
        reportEvent.getClick().setState(0);
        // 缓冲上报
        List<ExtraData.Buffer> buffers = ad.getExtraData().getBuffer();
        if (buffers != null && !buffers.isEmpty()) {
            reportEvent.setBuffer(new BufferData());
            for (ExtraData.Buffer b : buffers) {
                if (b != null) {
                    // Each buffer keeps its own trigger time and URL list.
                    BufferData.Buffer bb = new BufferData.Buffer();
                    bb.setState(0);
                    bb.setTime(b.getTime());
                    bb.setUrls(b.getUrl());
                    reportEvent.getBuffer().getBuffers().add(bb);
                }
            }
        }
        // 播放事件
        if (ad.getExtraData().getPlay() != null) {
            ExtraData.Play play = ad.getExtraData().getPlay();
            reportEvent.setVideoBegin(new ReportData());
            reportEvent.getVideoBegin().setUrls(play.getBegin());
            reportEvent.getVideoBegin().setState(0);
            reportEvent.setVideoResume(new ReportData());
            reportEvent.getVideoResume().setUrls(play.getResume());
            reportEvent.getVideoResume().setState(0);
            reportEvent.setVideoPause(new ReportData());
            reportEvent.getVideoPause().setUrls(play.getPause());
            reportEvent.getVideoPause().setState(0);
            reportEvent.setVideoFail(new ReportData());
            reportEvent.getVideoFail().setUrls(play.getFail());
            reportEvent.getVideoFail().setState(0);
            reportEvent.setVideoFinish(new ReportData());
            reportEvent.getVideoFinish().setUrls(play.getFinish());
            reportEvent.getVideoFinish().setState(0);
        }
        // 其他事件
        if (ad.getExtraData().getReport() != null) {
            ExtraData.Report report = ad.getExtraData().getReport();
            reportEvent.setSkip(new ReportData());
            reportEvent.getSkip().setUrls(report.getSkip());
            reportEvent.getSkip().setState(0);
            reportEvent.setClose(new ReportData());
            reportEvent.getClose().setUrls(report.getClose());
            reportEvent.getClose().setState(0);
        }
        // Deep Link事件
        if (ad.getExtraData().getDp() != null) {
            ExtraData.Dp dp = ad.getExtraData().getDp();
            reportEvent.setDpBegin(new ReportData());
            reportEvent.getDpBegin().setUrls(dp.getBegin());
            reportEvent.getDpBegin().setState(0);
            reportEvent.setDpFinish(new ReportData());
            reportEvent.getDpFinish().setUrls(dp.getFinish());
            reportEvent.getDpFinish().setState(0);
            reportEvent.setDpError(new ReportData());
            // The deep link's fail list becomes the dpError entry.
            reportEvent.getDpError().setUrls(dp.getFail());
            reportEvent.getDpError().setState(0);
        }
        return reportEvent;
    }
}
