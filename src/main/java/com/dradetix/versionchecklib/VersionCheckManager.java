package com.dradetix.versionchecklib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.collecting.audiohelper.R;
import com.dradetix.versionchecklib.entity.VersionCheckBean;
import com.dradetix.versionchecklib.listener.DelayCallback;
import com.jess.arms.integration.AppManager;

/**
 * Offers an update over the current screen. "Update" opens the download URL; an optional update
 * can also be put off, and either choice then calls the DelayCallback. A forced update stays on
 * screen.
 */
public class VersionCheckManager {
    private static final VersionCheckManager INSTANCE = new VersionCheckManager();

    public static VersionCheckManager getInstance() {
        return INSTANCE;
    }

    public void checkVersion(VersionCheckBean bean, DelayCallback callback) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        // With no screen to show the dialog on, an optional update counts as put off. A forced one
        // calls nothing.
        if (activity == null) {
            if (callback != null && !bean.isForce()) {
                callback.onDelay();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.base_update_title) + " " + bean.getVersion())
                .setMessage(bean.getDescription())
                .setCancelable(false)
                .setPositiveButton(R.string.base_update_now, null);
        if (!bean.isForce()) {
            builder.setNegativeButton(R.string.base_update_later, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl())));
            // A forced update keeps the dialog open after opening the URL.
            if (!bean.isForce()) {
                dialog.dismiss();
            }
        }));
        // Update or Later on an optional update ends here, so onDelay runs once per dismissal.
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onDelay();
            }
        });
        dialog.show();
    }
}
