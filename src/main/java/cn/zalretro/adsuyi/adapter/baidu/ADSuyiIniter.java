/*
 * Lets the host SDK plug in the Baidu ad SDK. It reports the host versions it supports and its own
 * adapter version, and maps a placement-type string to the matching loader. It also initializes
 * the Baidu SDK at most once, using a static flag shared by all instances. init takes the app id
 * from the platform record and the https flag from BaiduSettings, then applies the host's privacy
 * choices to MobadsPermissionSettings. The flag is set only after both steps finish.
 */
package cn.zalretro.adsuyi.adapter.baidu;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.adapter.baidu.config.BaiduSettings;
import cn.zalretro.adsuyi.adapter.baidu.loader.BannerAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.InnerNoticeAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.InterstitialAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.NativeAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.RewardVodAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.SplashAdLoader;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import java.util.Arrays;
import java.util.List;

/**
 * 百度广告平台的适配器初始化器
 */
public class ADSuyiIniter implements ADSuyiAdapterIniter {

    /**
     * Platform key that BaiduBaseAdInfo passes to its base class for every Baidu ad info.
     */
    public static final String PLATFORM = "baidu";
    /**
     * Stays false when init returns early on missing or invalid platform data, so a later call
     * with valid data can still initialize.
     */
    private static boolean isInit = false;

    // 当前适配器支持的adsuyi sdk版本号
    private static final String[] adSuyiSdkVersions =
            new String[]{"3.3.2.08201"};

    /**
     * 获取当前接入平台可以支持的adsuyi sdk的版本号
     *
     * @return 当前接入平台支持的adsuyi的版本Code
     */
    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        // Arrays.asList returns a fixed-size list backed by the array, so callers can't add or
        // remove entries.
        return Arrays.asList(adSuyiSdkVersions);
    }

    /**
     * 获取接入广告位类型的适配器加载
     *
     * @param posType 广告位类型
     * @return 适配器加载器
     */
    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String posType) {
        // Matching is exact and case-sensitive; an unlisted type, or null, falls through to return
        // null.
        if ("splashad".equals(posType)) {
            return new SplashAdLoader();
        }

        if ("banner".equals(posType)) {
            return new BannerAdLoader();
        }

        if ("flow".equals(posType)) {

            return new NativeAdLoader();
        }

        if ("rewardvod".equals(posType)) {
            return new RewardVodAdLoader();
        }

        if ("innernoticead".equals(posType)) {
            return new InnerNoticeAdLoader();
        }

        if ("interstitial".equals(posType)) {
            return new InterstitialAdLoader();
        }

        return null;
    }

    /**
     * 初始化SDK
     *
     * @param platform   某广告平台的所有信息，包括广告appId
     * @param extParams   扩展参数
     */
    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // 如果被初始化过，就不要再初始化了
        if (isInit) {
            return;
        }

        // 如果数据不合法，就不要再初始化了
        if (platform == null || !platform.check()) {
            return;
        }

        // 初始化SDK
        // 进行百度SDK的一些配置
        BDAdConfig.Builder builder = new BDAdConfig.Builder();
        // The https choice comes from the shared preferences behind BaiduSettings and is false
        // when the key was never written. build uses the host's context, so ADSuyiSdk must already
        // hold one.
        builder.setAppsid(platform.getAppId())
                .setHttps(BaiduSettings.getInstance().getBoolean("use_https", false))
                .build(ADSuyiSdk.getInstance().getContext())
                .init();

        // 进行百度的权限配置
        ADSuyiInitConfig config = ADSuyiSdk.getInstance().getConfig();
        // With no host config, the permission settings are left as they were. Device-ID, storage
        // and app-list access all follow the single phone-state flag, and location follows its own
        // flag.
        if (config != null) {
            MobadsPermissionSettings.setPermissionReadDeviceID(config.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionStorage(config.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionAppList(config.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionLocation(config.isCanUseLocation());
        }

        isInit = true;
    }

    /**
     * 当前SDK是否已被初始化
     */
    @Override
    public boolean inited() {
        return isInit;
    }

    /**
     * 获取当前适配器的版本号
     *
     * @return 当前接入方的适配器的版本号
     */
    @Override
    public String getAdapterVersion() {
        return "9.17.11151";
    }
}
