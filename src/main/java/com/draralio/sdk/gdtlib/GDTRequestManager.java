/*
 * Maps an AdBottom to the matching ThirdRequest subclass and builds a new object on each call.
 * getRequest selects by the bottom's alli code first. When that code has no case, it falls back to
 * getRequestFormOld, which selects by AdName. Either way the bottom's getAppid() value goes to the
 * constructor.
 */
package com.draralio.sdk.gdtlib;

import com.draralio.sdk.gdtlib.request.BaseGDTRequest;
import com.draralio.sdk.gdtlib.request.ExpressBannerRequest;
import com.draralio.sdk.gdtlib.request.InterstitialFullRequest;
import com.draralio.sdk.gdtlib.request.InterstitialRequest;
import com.draralio.sdk.gdtlib.request.NativeRequest;
import com.draralio.sdk.gdtlib.request.RewardVideoRequest;
import com.draralio.sdk.gdtlib.request.SplashRequest;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;

public class GDTRequestManager {

    /**
     * Holder idiom: the JVM creates the single instance lazily and thread-safely on the first
     * getInstance call, without explicit locking.
     */
    private static class SingletonHolder {
        private static final GDTRequestManager instance = new GDTRequestManager();
    }

    private GDTRequestManager() {

    }

    public static GDTRequestManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Has no default branch, so an AdName that is not listed returns null, which GDTEngine reports
     * as a type error; a null name throws NullPointerException when switched on.
     */
    private ThirdRequest getRequestFormOld(AdBottom bottom, YLAdConstants.AdName name) {
        BaseGDTRequest request = null;
        switch (name) {
            case SPLASH: // splash
                request = new SplashRequest(bottom.getAppid());
                break;
            case FEED_INTERSTITIAL: // feed插屏
            case H5_INTERSTITIAL: // 网页插屏
            case VERTICAL_INTERSTITIAL: // 竖屏插屏
            case PLAYER_INTERSTITIAL: // player插屏
                request = new InterstitialRequest(bottom.getAppid());
                break;
            case BANNER: // Banner横幅
            case POST_PLAYER: // Player播放后贴片 Native
            case PRE_PLAYER: // Player播放前贴片 Native
            case PLAYER_PAUSE: // Player暂停贴片 Native
                request = new NativeRequest(bottom.getAppid());
                break;
            case REWARD_VIDEO: // 激励视频
                request = new RewardVideoRequest(bottom.getAppid());
                break;
            case FULL_SCREEN: // 全屏视频
                request = new InterstitialFullRequest(bottom.getAppid());
                break;
            case EXPRESS_BANNER: // 模板banner
                request = new ExpressBannerRequest(bottom.getAppid());
                break;
        }
        return request;
    }

    /**
     * 1000 开屏 ADSplash  1001 模板Banner 嵌入类  1002  插屏  1003  全屏视频 1005  Native类型 1006  激励视频
     */
    public ThirdRequest getRequest(AdBottom bottom, YLAdConstants.AdName name) {
        ThirdRequest request;
        // Named psid but holds getAppid(); each constructor receives it as its appId argument.
        String psid = bottom.getAppid();
        // Example: alli 1002 yields an InterstitialRequest whatever the name is; alli 1004 has no
        // case, so with name BANNER the fallback yields a NativeRequest, and with an unlisted name
        // the result is null.
        switch (bottom.getAlli()) {
            case 1000: // 开屏
                request = new SplashRequest(psid);
                break;
            case 1001:  // 模板banner
                request = new ExpressBannerRequest(psid);
                break;
            case 1002: // 插屏
                request = new InterstitialRequest(psid);
                break;
            case 1003: // 全屏
                request = new InterstitialFullRequest(psid);
                break;
            case 1005: // 模板Native
                request = new NativeRequest(psid);
                break;
            case 1006: // 激励视频
                request = new RewardVideoRequest(psid);
                break;
            default: // 底层老方式
                request = getRequestFormOld(bottom, name);
                break;
        }
        return request;
    }

}
