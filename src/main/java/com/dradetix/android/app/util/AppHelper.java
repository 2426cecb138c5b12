package com.dradetix.android.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dradetix.android.entity.UserProfitInfo;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.android.mvp.ui.activity.LoginActivity;
import com.dradetix.android.ui.activity.RewardVideoAdvertActivity;
import com.dradetix.android.ui.activity.SplashAdvertActivity;
import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.qiniu.storage.Configuration;
import com.qiniu.storage.Region;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

/**
 * App-wide helpers: the stored user session, the device type, speech addresses and small UI
 * chores.
 */
public class AppHelper {

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Type 1 devices (15-character id) are found by scanning and only play their own voice.
     */
    public static boolean isScanDeviceType() {
        return AppComponentHolder.getInstance().getInt("sp_device_type", -1) == 1;
    }

    public static boolean hasBoundDevice(Context context) {
        return !TextUtils.isEmpty(AppComponentHolder.getInstance().getString("sp_device_id"));
    }

    public static UserInfoBean getUserInfo() {
        return AppComponentHolder.getInstance().getObject("sp_user_info", UserInfoBean.class);
    }

    public static String getUserToken() {
        return AppComponentHolder.getInstance().getString("sp_user_token");
    }

    /**
     * The user's mobile, with its middle four digits starred when masked; "" without a user.
     */
    public static String getMaskedMobile(boolean masked) {
        UserInfoBean user = getUserInfo();
        String mobile = user == null || user.getMobile() == null ? "" : user.getMobile();
        if (masked && mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    public static void clearUserSession(Context context) {
        AppComponentHolder.getInstance().remove("sp_user_info");
        AppComponentHolder.getInstance().remove("sp_user_token");
        AppComponentHolder.getInstance().remove("sp_device_id");
        AppComponentHolder.getInstance().remove("sp_device_info");
        AppComponentHolder.getInstance().remove("sp_device_type");
        AppComponentHolder.getInstance().remove("sp_user_profit_info");
    }

    public static String encryptWithRsa(String deviceId) {
        return DeviceIdEncoder.encryptWithRsa(deviceId);
    }

    /**
     * Speech of text in the stored voice.
     */
    public static String buildTtsUrl(Context context, String text) {
        return buildTtsUrlWithType(context, text, AppComponentHolder.getInstance().getInt("sp_audio_tts_type", 0));
    }

    /**
     * Speech of text made on demand by the Baidu speech service, with the token saved by
     * CommonModel.getAppConfig; type is the voice (per).
     */
    public static String buildTtsUrlWithType(Context context, String text, int type) {
        return String.format(Locale.getDefault(), "https://tsn.baidu.com/text2audio?tex=%s&tok=%s&cuid=%s&ctp=1&lan=zh&spd=5&pit=5&vol=5&per=%d&aue=3",
                escapeText(text), AppComponentHolder.getInstance().getString("sp_baidu_tts_token"), context.getPackageName(), type);
    }

    /**
     * Speech of text in the stored voice, as uploaded to the app's own audio store by
     * CommonModel.checkAppInstalled.
     */
    public static String buildTtsAudioUrl(String text) {
        return String.format(Locale.getDefault(), "http://customize.audio-host.example/spd5/pit5/vol5/per%d/%s.mp3",
                AppComponentHolder.getInstance().getInt("sp_audio_tts_type", 0), escapeText(text));
    }

    /**
     * Sends the speech uploads to the app's server setting, when it is set, like every API call.
     */
    public static void applyServerSetting(Configuration configuration) {
        HttpUrl server = BaseApplication.serverSetting();
        if (server != null) {
            String host = server.host() + ":" + server.port();
            configuration.region = new Region.Builder().srcUpHost(host).accUpHost(host).build();
            configuration.useHttpsDomains = server.isHttps();
        }
    }

    public static String escapeText(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * "12.50" gives "12.5" and "12.00" gives "12"; text that is no number comes back unchanged.
     */
    public static String trimTrailingZeros(String amount) {
        try {
            return new BigDecimal(amount).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * Client id and secret of the Baidu speech service.
     */
    public static String[] getBaiduApiCredentials(Context context) {
        return new String[]{"YOUR_BAIDU_API_KEY", "YOUR_BAIDU_SECRET_KEY"};
    }

    public static Class<?> getSplashAdActivity() {
        return SplashAdvertActivity.class;
    }

    /**
     * The reward video screen for task tag, which it gets as the "tag" extra.
     */
    public static Intent getRewardVideoActivity(int tag) {
        Intent intent = new Intent(BaseApplication.getInstance(), RewardVideoAdvertActivity.class);
        intent.putExtra("tag", tag);
        return intent;
    }

    /**
     * Tags count up, one per reward video task started.
     */
    public static int nextRewardVideoTag() {
        int tag = AppComponentHolder.getInstance().getInt("sp_reward_video_tag", 0) + 1;
        AppComponentHolder.getInstance().putInt("sp_reward_video_tag", tag);
        return tag;
    }

    /**
     * Login without a stored token, else the home screen; the splash screen closes.
     */
    public static void routeAfterSplash(Activity activity) {
        if (TextUtils.isEmpty(getUserToken())) {
            LoginActivity.launch(activity);
        } else {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }

    public static boolean hasWithdrawn() {
        UserProfitInfo info = AppComponentHolder.getInstance().getObject("sp_user_profit_info", UserProfitInfo.class);
        return info != null && info.hasWithdrawal == 1;
    }

    public static void openAppSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String padTwoDigits(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The payment apps to announce, as last loaded by HomePresenter with the user's switches;
     * empty before the first load.
     */
    public static List<AppBean> getPayApps() {
        List<AppBean> apps = AppComponentHolder.getInstance().getList("sp_app_notify_list", AppBean.class);
        return apps == null ? new ArrayList<>() : apps;
    }

    /**
     * Index 0 is WeChat and 1 Alipay; null when the list lacks it.
     */
    public static AppBean findPayApp(List<AppBean> apps, int index) {
        String packageName = index == 0 ? "com.tencent.mm" : "com.eg.android.AlipayGphone";
        for (AppBean app : apps) {
            if (packageName.equals(app.getApp_package())) {
                return app;
            }
        }
        return null;
    }

    public static void showSoftKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
