package cn.zalretro.adsuyi.adapter.baidu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example of the Baidu adapter plug-in: it does the host's part through the ADSuyi core stand-in,
 * which loads and initialises the adapter through its ADSuyiIniter and hands each request to the
 * loader that getSuyiAdapterLoader gives for its format. Each ad is loaded into a container, shown
 * and clicked as a user would, and left until its time runs out; the listener's events are printed.
 * Run: mvn -B test -Dtest=BaiduAdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterExample {

    /**
     * Format names as the core's requests use them. request maps each one to its ad class.
     */
    static final String[] FORMATS = {"splashad", "banner", "flow", "rewardvod", "interstitial", "innernoticead"};

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        init(activity);
        for (String format : FORMATS) {
            System.out.println(format + ": " + run(activity, format, "ad"));
        }
        System.out.println("flow (template): " + run(activity, "flow", "express"));
        System.out.println("splashad (empty position id): " + run(activity, "splashad", "empty"));
    }

    /**
     * The core with the Baidu platform. With no ADSuyi server the positions are set here: "ad" is a
     * Baidu position, "express" one of Baidu's template render type, "empty" one without an id.
     */
    static void init(Activity activity) {
        // The second value of each position is the render type: 0 for a plain ad, 1 for a template
        // one. The empty id makes every format fail with onAdFailed.
        ADSuyiPlatform baidu = new ADSuyiPlatform(ADSuyiIniter.PLATFORM, "app")
                .addPosId("ad", new ADSuyiPlatformPosId("1001", 0, null))
                .addPosId("express", new ADSuyiPlatformPosId("1002", 1, null))
                .addPosId("empty", new ADSuyiPlatformPosId("", 0, null));
        ADSuyiSdk.getInstance().init(activity, new ADSuyiInitConfig(true, false, baidu));
    }

    /** Loads, shows, clicks and times out one ad of the format; returns the listener's events in order. */
    static List<String> run(Activity activity, String format, String posId) {
        List<String> events = new ArrayList<>();
        List<Object> received = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        // A fresh container for each run, so views from an earlier ad cannot take the click.
        activity.setContentView(container);
        ADSuyiAd<?> ad = request(activity, format, container);
        setListener(ad, listener(events, received));
        ad.loadAd(posId);
        // idle(0) runs the tasks that are due without moving the clock, so the load callbacks
        // arrive before show.
        idle(0);
        for (Object info : received) {
            // A native ad arrives as a list, and only its first entry is shown.
            show(activity, container, info instanceof List ? ((List<?>) info).get(0) : info);
        }
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog (interstitial, inner notice) takes the click instead of the container.
        View clickable = clickable(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : container);
        if (clickable != null) {
            clickable.performClick();
        }
        // Moves the clock on by the ad's time, so timed ads end and close by themselves.
        idle(AdStandIn.AD_MILLIS);
        // A dialog that is still open is closed, as a user would.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            idle(0);
        }
        return events;
    }

    static ADSuyiAd<?> request(Activity activity, String format, ViewGroup container) {
        switch (format) {
            case "splashad":
                ADSuyiSplashAdContainer splash = new ADSuyiSplashAdContainer(activity);
                container.addView(splash);
                return new ADSuyiSplashAd(activity, splash);
            case "banner":
                return new ADSuyiBannerAd(activity, container);
            case "flow":
                return new ADSuyiNativeAd(activity);
            case "rewardvod":
                return new ADSuyiRewardVodAd(activity);
            case "interstitial":
                return new ADSuyiInterstitialAd(activity);
            default:
                // Any other format, including an unknown name, becomes an inner notice ad.
                return new ADSuyiInnerNoticeAd(activity);
        }
    }

    /** A listener of every ADSuyi ad kind that records each event's name and the received ads. */
    static ADSuyiAdListener listener(List<String> events, List<Object> received) {
        Class<?>[] types = {ADSuyiSplashAdListener.class, ADSuyiBannerAdListener.class, ADSuyiNativeAdListener.class,
                ADSuyiRewardVodAdListener.class, ADSuyiInterstitialAdListener.class, ADSuyiInnerNoticeAdListener.class};
        // One proxy implements every listener kind, so the same recorder fits every ad.
        return (ADSuyiAdListener) Proxy.newProxyInstance(BaiduAdapterExample.class.getClassLoader(), types,
                (proxy, method, args) -> {
                    events.add(method.getName());
                    if (method.getName().equals("onAdReceive")) {
                        // args[0] is the received ad, or the list of ads for a native load.
                        received.add(args[0]);
                    }
                    // null is returned for every method, so all listener methods must return void.
                    // A primitive return type would fail here.
                    return null;
                });
    }

    /**
     * The raw type lets one listener be set on ads of any type argument.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void setListener(ADSuyiAd ad, ADSuyiAdListener listener) {
        ad.setListener(listener);
    }

    /** What the app does with a received ad: renders a template one, shows one that waits to be shown. */
    private static void show(Activity activity, ViewGroup container, Object info) {
        // Splash and banner ads show themselves in their containers, so they are not handled here.
        if (info instanceof ADSuyiNativeExpressAdInfo) {
            container.addView(((ADSuyiNativeExpressAdInfo) info).getNativeExpressAdView(container));
            ((ADSuyiNativeExpressAdInfo) info).render(container);
        } else if (info instanceof ADSuyiRewardVodAdInfo) {
            ((ADSuyiRewardVodAdInfo) info).showRewardVod(activity);
        } else if (info instanceof ADSuyiInterstitialAdInfo) {
            ((ADSuyiInterstitialAdInfo) info).showInterstitial(activity);
        } else if (info instanceof ADSuyiInnerNoticeAdInfo) {
            ((ADSuyiInnerNoticeAdInfo) info).showInnerNoticeAd(activity);
        }
    }

    /** The innermost view that takes clicks, first child first. */
    private static View clickable(View view) {
        // Depth first, so a clickable child wins over its clickable parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = clickable(((ViewGroup) view).getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    static void idle(long millis) {
        // Runs the main looper's tasks due within millis of virtual time. With 0, only the tasks
        // due now run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
