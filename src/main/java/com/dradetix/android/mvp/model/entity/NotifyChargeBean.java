/*
 * Builds a playtts command for the device and holds it as an ISendable whose parse returns the
 * prepared JSON bytes. The first constructor describes a received payment. It reads token, device
 * id, personal sign, custom-data flag and TTS type from ContextPrefs, composes a text description
 * and picks an audio URL from the amount. It then packs url, id, money, source and an optional
 * url2 into the command. The second constructor builds the same command shape for a spoken time at
 * a given hour and minute. Everything is computed in the constructors; the setters change getter
 * values but not the bytes that parse returns.
 */
package com.dradetix.android.mvp.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.baseproject.util.ContextPrefs;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NotifyChargeBean implements ISendable {
    private String userToken;

    private String deviceId;

    private String money;

    private String source;

    private String originContent;

    private String playUrl;

    private String playUrl2;

    private String playText2;

    /**
     * Serialized once in a constructor; parse hands out this same array on every call.
     */
    private byte[] playActionBytes;

    public NotifyChargeBean(Context context, AppBean appBean, String amount) {
        this.userToken = ContextPrefs.getInstance(context).getString("sp_user_token");
        this.deviceId = ContextPrefs.getInstance(context).getString("sp_device_id");
        // The amount is trimmed once here, and this value feeds the description, the numeric
        // parse, the URL and the money parameter.
        this.money = AppHelper.trimTrailingZeros(amount);
        this.source = appBean.getChannelCode();
        StringBuilder originContentBuilder = new StringBuilder();
        // The description is the app name, then one of two fixed words depending on whether the
        // package equals the one compared here, then the money, then a fixed suffix.
        originContentBuilder.append(appBean.getApp_name()).append("com.eg.android.AlipayGphone".equals(appBean.getApp_package()) ? "\u5230\u8d26" : "\u6536\u6b3e").append(this.money).append("\u5143");

        String des = ContextPrefs.getInstance(context).getString("sp_personal_sign");
        boolean isCustomData = ContextPrefs.getInstance(context).getBoolean("sp_upload_customize_data");
        int mode = ContextPrefs.getInstance(context).getInt("sp_audio_tts_type", 0);
        // With a personal sign set and custom data enabled, the sign becomes its own audio URL and
        // text, sent as url2. Without custom data, the sign is appended to the description after a
        // comma. An empty sign adds nothing.
        if (!TextUtils.isEmpty(des)) {
            if (isCustomData) {
                this.playUrl2 = AppHelper.buildTtsAudioUrl(des);
                this.playText2 = des;
            } else {
                originContentBuilder.append(",").append(des);
            }
        }
        this.originContent = originContentBuilder.toString();
        double d = 0.00;
        try {
            // A money value that fails to parse leaves d at 0, so it takes the first branch with
            // file number 1.
            d = Double.parseDouble(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d <= 10000.00) {
            // 按金额的千位选择音频主机
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("http://voice");
            // The cast applies to d before dividing, so this is integer division. For example,
            // 2500.5 gives 2500 / 1000 = 2, plus 1 = 3, and 3 is added to the host name. Amounts
            // under 1000 give 1, which adds no digit; 10000 gives 11.
            int fileNumber = (int) d / 1000 + 1;
            if (fileNumber != 1)
                urlBuilder.append(fileNumber);

            // The path picks one of two folders by package, inserts the TTS type after per, and
            // uses the trimmed amount as the file name.
            urlBuilder.append(".audio-host.example/").append("com.eg.android.AlipayGphone".equals(appBean.getApp_package()) ? "zfb" : "wx").append("/spd5/pit5/vol5/per").append(mode).append("/").append(AppHelper.trimTrailingZeros(money)).append(".mp3");
            this.playUrl = urlBuilder.toString();
        } else {
            // Amounts above 10000 are spoken from originContent through AppHelper.buildTtsUrl
            // instead of a per-amount file.
            this.playUrl = AppHelper.buildTtsUrl(context, originContent);
        }
        LogUtils.debugInfo("*****" + playUrl + "*****");
        Map params = new HashMap();
        // For a scan-type device with no personal sign and TTS type 0, both the sent url and the
        // playUrl field are emptied. The debug log above has already printed the built URL.
        if (AppHelper.isScanDeviceType() && TextUtils.isEmpty(des) && mode == 0) {
            params.put("url", "");
            playUrl = "";
        } else {
            params.put("url", playUrl);
        }
        // The id is the current time in milliseconds as text.
        params.put("id", String.valueOf(System.currentTimeMillis()));
        params.put("money", money);
        params.put("source", appBean.getChannelCode());
        // url2 is included only when the custom-data branch produced a sign URL.
        if (!TextUtils.isEmpty(playUrl2))
            params.put("url2", playUrl2);
        Map act = new HashMap();
        act.put("action", "playtts");
        act.put("params", params);
        playActionBytes = ArmsUtils.obtainAppComponentFromContext(context).gson().toJson(act).getBytes();
    }

    /**
     * Builds a time announcement: money is fixed at "-1", source is empty, and the command has the
     * same shape as the payment one.
     */
    public NotifyChargeBean(Context context, int hour, int min) {
        this.userToken = ContextPrefs.getInstance(context).getString("sp_user_token");
        this.deviceId = ContextPrefs.getInstance(context).getString("sp_device_id");
        this.money = "-1";
        this.source = "";
        // On the hour, the format with only the hour is used; 9:00 takes this branch, while 9:05
        // takes the one with both hour and minute.
        if (min == 0) {
            this.originContent = String.format(Locale.getDefault(), "\u73b0\u5728\u662f\u5317\u4eac\u65f6\u95f4%d\u70b9\u6574", hour);
        } else {
            this.originContent = String.format(Locale.getDefault(), "\u73b0\u5728\u662f\u5317\u4eac\u65f6\u95f4%d\u70b9%d\u5206", hour, min);
        }
        int mode = ContextPrefs.getInstance(context).getInt("sp_audio_tts_type", 0);
        // %d adds no zero padding, so TTS type 0 at 9:05 ends the path in per0/9_5.
        this.playUrl = String.format(Locale.getDefault(), "http://time.audio-host.example/spd5/pit5/vol5/per%d/%d_%d", mode, hour, min);
        Map params = new HashMap();
        params.put("url", playUrl);
        params.put("id", String.valueOf(System.currentTimeMillis()));
        params.put("money", money);
        params.put("source", source);
        // act is serialized into playActionBytes, which parse returns.
        Map act = new HashMap();
        act.put("action", "playtts");
        act.put("params", params);
        playActionBytes = ArmsUtils.obtainAppComponentFromContext(context).gson().toJson(act).getBytes();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMoney() {
        return money;
    }

    public String getOriginContent() {
        return originContent;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlayUrl2() {
        return playUrl2;
    }

    public String getSource() {
        return source;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOriginContent(String originContent) {
        this.originContent = originContent;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public byte[] parse() {
        return playActionBytes;
    }
}
