package com.draralio.sdk.ylad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.draralio.sdk.ui.web.WebAdActivity;
import com.draralio.sdk.ylad.download.DownState;
import com.draralio.sdk.ylad.download.YLAdDownloadService;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.report.AdReport;

import java.io.File;

/**
 * What a click on an own ad does: open the deep link, else download (or install or open) the
 * app, else show the landing page in the SDK's web page.
 */
public class YLAdJumpUtil {

    public static void adJump(Context context, YLAdEntity entity) {
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }
        // Only the first material decides what the click does.
        YLAdEntity.Material material = entity.getMaterials().get(0);
        if (!TextUtils.isEmpty(material.getDeepLink())) {
            AdReport.getInstance().reportDpBegin(entity, false);
            // If no app takes the deep link, the error is reported and the download or the landing
            // page is tried instead.
            if (open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(material.getDeepLink())))) {
                AdReport.getInstance().reportDpFinish(entity, false);
                return;
            }
            AdReport.getInstance().reportDpError(entity, false);
        }
        if (AdUtils.isDownloadAd(entity)) {
            String pkg = entity.getExtraData().getConf().getPkg();
            // Order: an installed app is launched and marked ACTIVE. Otherwise a finished download
            // with a file is installed. Otherwise a download starts, unless one is already
            // running.
            Intent launch = TextUtils.isEmpty(pkg) ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
            String path = entity.getExtraData().getDown().getLocalPath();
            if (launch != null && open(context, launch)) {
                entity.getExtraData().getDown().setState(DownState.ACTIVE);
            } else if (entity.getExtraData().getDown().getState() == DownState.DOWNLOAD_SUCCESS && !TextUtils.isEmpty(path)) {
                install(context, new File(path));
            } else if (entity.getExtraData().getDown().getState() != DownState.DOWNLOAD_ING) {
                download(context, entity);
            }
            // A download ad never opens the landing page, even when none of the branches above did
            // anything.
            return;
        }
        // With no landing URL and no deep link that opened, the click does nothing.
        if (!TextUtils.isEmpty(material.getLandingUrl())) {
            WebAdActivity.start(context, material.getLandingUrl(), material.getTitle());
        }
    }

    /**
     * Hands the ad to the download service, which shows the progress in a notification.
     */
    public static void download(Context context, YLAdEntity entity) {
        Intent intent = new Intent(context, YLAdDownloadService.class);
        intent.putExtra(YLAdDownloadService.EXTRA_ENTITY, entity);
        context.startService(intent);
    }

    /**
     * Opens the system installer; from Android 7 the file is shared through the SDK's
     * FileProvider.
     */
    public static void install(Context context, File apk) {
        // Android 7 and later reject file URIs in intents, so a FileProvider URI is used. Its
        // authority must match the provider declared as <package>.ylad.fileprovider.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".ylad.fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        open(context, intent);
    }

    public static boolean open(Context context, Intent intent) {
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
