package com.dradetix.android.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.entity.AndroidVersionBean;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.version.VersionChecker;
import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.util.AppComponentHolder;

import okhttp3.HttpUrl;

/**
 * Older name of AppHelper, plus the home screen's checks.
 */
public class AppUtils {

    public static void showToast(String message) {
        AppHelper.showToast(message);
    }

    public static UserInfoBean getUserInfo() {
        return AppHelper.getUserInfo();
    }

    /**
     * App-store review mode hides the earning tab; this build ships with it off.
     */
    public static boolean isAuditMode() {
        return false;
    }

    /**
     * True when the app may read payment notifications, or when the user chose not to be reminded
     * today.
     */
    public static boolean isEnabled(Context context) {
        // Either condition is enough; the stored date counts only on the same calendar day in the
        // device's time zone.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())
                || DateUtils.isToday(AppComponentHolder.getInstance().getLong("sp_ignore_wx_remind_date"));
    }

    public static Fragment createNovelFragment() {
        return new NovelFragment();
    }

    /**
     * Looks for a newer version and offers it without telling when there is none.
     */
    public static void checkUpdate() {
        VersionChecker.fetchVersion().subscribe(new ResponseObserver<AndroidVersionBean>(null) {
            @Override
            protected void onSuccess(AndroidVersionBean data) {
                // Reached only when the version request succeeds.
                VersionChecker.startUpdate(data, false, null);
            }
        });
    }

    /**
     * The novel channel, an ad placement (AdvertConfigBean.novel): the novel site in a web view,
     * reached through the server setting.
     */
    public static class NovelFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A new web view for each onCreateView, so the page loads again whenever the view is
            // recreated.
            WebView webView = new WebView(inflater.getContext());
            // The plain WebViewClient makes link clicks load inside this view instead of opening a
            // browser.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(BaseApplication.toServer(HttpUrl.parse("http://novel.service-host.example/")).toString());
            return webView;
        }
    }
}
