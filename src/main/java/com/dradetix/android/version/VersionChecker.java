/*
 * Fetches the latest Android version record from the version service and, when it is newer than
 * the build number compiled into this code, passes its details to VersionCheckManager to run the
 * update prompt.
 */
package com.dradetix.android.version;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.service.VersionService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.AndroidVersionBean;
import com.dradetix.baseproject.contract.BaseActivity;
import com.dradetix.versionchecklib.VersionCheckManager;
import com.dradetix.versionchecklib.entity.VersionCheckBean;
import com.dradetix.versionchecklib.listener.DelayCallback;

import io.reactivex.Observable;

public class VersionChecker {

    public static Observable<AndroidVersionBean> fetchVersion() {
        return ServiceCache.getInstance(VersionService.class).getAndroidVersion();
    }

    public static void checkVersion(BaseActivity activity, final boolean showLatestToast) {
        // The observer is bound to the activity, and no delay callback is passed on success.
        fetchVersion().subscribe(new ResponseObserver<AndroidVersionBean>(activity) {
            @Override
            protected void onSuccess(AndroidVersionBean data) {
                startUpdate(data, showLatestToast, null);
            }
        });
    }

    public static boolean startUpdate(AndroidVersionBean data, boolean showLatestToast, DelayCallback delayCallback) {
        // A new version exists only when the server's version code is greater than 1018. For
        // example, 1018 returns false, and 1019 builds the update request and returns true.
        boolean hasNewVersion = 1018 < data.getVersion_code();
        if (!hasNewVersion) {
            if(showLatestToast) {
                AppHelper.showToast("当前是最新版本！");
            }
            return false;
        }

        // The force flag is copied into the request, so VersionCheckManager decides whether the
        // update can be skipped.
        boolean isUpgrade = data.isVersion_force();
        String downloadUrl = data.getDownload_url();
        String message = data.getVersion_note();

        VersionCheckBean checkBean = new VersionCheckBean();
        checkBean.setDownloadUrl(downloadUrl);
        checkBean.setForce(isUpgrade);
        checkBean.setDescription(message);
        checkBean.setVersion(data.getVersion_name());

        VersionCheckManager.getInstance()
                .checkVersion(checkBean, delayCallback);
        return true;
    }
}
