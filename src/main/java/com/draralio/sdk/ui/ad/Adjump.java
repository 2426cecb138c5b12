package com.draralio.sdk.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;
import com.draralio.sdk.ui.web.WebAdActivity;
import com.draralio.sdk.ylad.util.YLAdJumpUtil;

import java.io.File;

/**
 * What a click on a list ad does: a third-party ad takes the click itself; an own ad opens its
 * deep link, else downloads (or installs) its app, else shows the landing page in the SDK's web page.
 */
public class Adjump {

    /**
     * Records the touch of the ad container, sends the click tracking and jumps.
     */
    public static void jumpOld(Context context, View clickView, AdEntity entity, View container) {
        // A null ad does nothing, not even the click report.
        if (entity == null) {
            return;
        }
        if (container instanceof AdContainerView) {
            // Touch copied before the click report, so the report that follows sees it.
            AdUtils.setXY(entity, (AdContainerView) container);
        }
        AdReport.getInstance().reportAdClick(entity, false);
        jump(context, clickView, entity);
    }

    public static void jump(Context context, View clickView, AdEntity entity) {
        // A true onClick means the ad took the click itself, and nothing more is done here.
        if (entity == null || entity.onClick(clickView)) {
            return;
        }
        if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }
        // Only the first material is used.
        AdEntity.Material material = entity.getMaterials().get(0);
        if (!TextUtils.isEmpty(material.getDeepLink())) {
            // Begin is reported before trying, then finish or error after it.
            AdReport.getInstance().reportDpBegin(entity, false);
            if (YLAdJumpUtil.open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(material.getDeepLink())))) {
                AdReport.getInstance().reportDpFinish(entity, false);
                return;
            }
            // A failed deep link falls through to the download or the landing page.
            AdReport.getInstance().reportDpError(entity, false);
        }
        if (AdUtils.isDownloadAd(entity)) {
            // A file already downloaded is installed rather than fetched again; if it is gone, it
            // is downloaded anew.
            if (!TextUtils.isEmpty(material.getLocalDownloadUrl()) && new File(material.getLocalDownloadUrl()).exists()) {
                YLAdJumpUtil.install(context, new File(material.getLocalDownloadUrl()));
            } else {
                downloadNow(context, entity);
            }
        } else if (!TextUtils.isEmpty(material.getLandingUrl())) {
            // An ad with no deep link, no download and no landing url does nothing on click.
            WebAdActivity.start(context, material.getLandingUrl(), material.getTitle());
        }
    }

    /**
     * Starts the download of the ad's app in the SDK's download service.
     */
    public static void downloadNow(Context context, AdEntity entity) {
        YLAdJumpUtil.download(context, entity);
    }
}
