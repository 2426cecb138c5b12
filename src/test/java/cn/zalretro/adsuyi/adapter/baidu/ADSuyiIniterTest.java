package cn.zalretro.adsuyi.adapter.baidu;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Baidu adapter's jobs as the ADSuyi core runs them: the core loads the adapter by its class
 * name, a request goes to the adapter's loader, and the (stand-in) Baidu SDK answers with no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class ADSuyiIniterTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private ADSuyiError error;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADSuyiPlatform baidu = new ADSuyiPlatform("baidu", "app")
                .addPosId("ad", new ADSuyiPlatformPosId("1001", 0, null))
                .addPosId("express", new ADSuyiPlatformPosId("1002", 1, null));
        ADSuyiSdk.getInstance().init(activity, new ADSuyiInitConfig(true, false, baidu));
    }

    /** A listener of any ADSuyi listener type that records each event's name and the error. */
    @SuppressWarnings("unchecked")
    private <L extends ADSuyiAdListener> L recorder(Class<L> type) {
        return (L) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            if (args != null && args[0] instanceof ADSuyiError) {
                error = (ADSuyiError) args[0];
            }
            return null;
        });
    }

    private <L extends ADSuyiAdListener> void load(ADSuyiAd<L> ad, Class<L> listenerType, String posId) {
        ad.setListener(recorder(listenerType));
        ad.loadAd(posId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not answered by the Baidu adapter: " + error, error.toString().contains("platform: baidu"));
    }

    @Test
    public void splashReportsTheSdkFailure() {
        ADSuyiSplashAd ad = new ADSuyiSplashAd(activity, new ADSuyiSplashAdContainer(activity));
        load(ad, cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener.class, "ad");
        assertEquals("[onAdFailed]", events.toString());
        assertEquals(-1, error.getCode());
    }

    @Test
    public void bannerShowsItsViewAndReleasesIt() {
        FrameLayout container = new FrameLayout(activity);
        ADSuyiBannerAd ad = new ADSuyiBannerAd(activity, container);
        load(ad, cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener.class, "ad");
        assertEquals("[onAdFailed]", events.toString());
        ViewGroup bannerView = (ViewGroup) container.getChildAt(0);
        assertEquals(1, bannerView.getChildCount());
        ad.release();
        assertEquals(0, bannerView.getChildCount());
    }

    @Test
    public void nativeOfBothRenderTypesReportsTheSdkFailure() {
        load(new ADSuyiNativeAd(activity), cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener.class, "ad");
        load(new ADSuyiNativeAd(activity), cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener.class, "express");
        assertEquals("[onAdFailed, onAdFailed]", events.toString());
    }

    @Test
    public void rewardFailsOnceAndItsTimeoutIsStopped() {
        ADSuyiRewardVodAd ad = new ADSuyiRewardVodAd(activity);
        load(ad, cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener.class, "ad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ad.getTimeout() + 1));
        assertEquals("[onAdFailed]", events.toString());
    }

    @Test
    public void interstitialPassesTheSdkErrorCode() {
        load(new ADSuyiInterstitialAd(activity), cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener.class, "ad");
        assertEquals("[onAdFailed]", events.toString());
        assertEquals(com.baidu.mobads.sdk.api.BaiduNativeManager.NO_AD, error.getCode());
    }

    @Test
    public void innerNoticeReportsTheSdkFailure() {
        load(new ADSuyiInnerNoticeAd(activity), cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener.class, "ad");
        assertEquals("[onAdFailed]", events.toString());
    }

    @Test
    public void releasedRequestsHearNothing() {
        ADSuyiAd<?>[] ads = {new ADSuyiSplashAd(activity, new ADSuyiSplashAdContainer(activity)),
                new ADSuyiBannerAd(activity, new FrameLayout(activity)), new ADSuyiNativeAd(activity),
                new ADSuyiRewardVodAd(activity), new ADSuyiInterstitialAd(activity), new ADSuyiInnerNoticeAd(activity)};
        for (ADSuyiAd<?> ad : ads) {
            setRecorder(ad);
            ad.loadAd("ad");
            ad.release();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[]", events.toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setRecorder(ADSuyiAd ad) {
        Class<?> type = ad instanceof ADSuyiSplashAd ? cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener.class
                : ad instanceof ADSuyiBannerAd ? cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener.class
                : ad instanceof ADSuyiNativeAd ? cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener.class
                : ad instanceof ADSuyiRewardVodAd ? cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener.class
                : ad instanceof ADSuyiInterstitialAd ? cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener.class
                : cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener.class;
        ad.setListener(recorder((Class) type));
    }
}
