package cn.zalretro.adsuyi.adapter.baidu;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.NativeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The Baidu adapter's jobs as its host, the ADSuyi core, runs them (see BaiduAdapterExample): each
 * format is loaded through the adapter's loader from the (stand-in) Baidu SDK, shown, clicked and
 * left to end.
 */
@RunWith(RobolectricTestRunner.class)
public class ADSuyiIniterTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduAdapterExample.init(activity);
    }

    private String run(String format, String posId) {
        return BaiduAdapterExample.run(activity, format, posId).toString();
    }

    @Test
    public void splashIsReceivedExposedClickedAndDismissed() {
        assertEquals("[onAdReceive, onAdExpose, onAdClick, onAdClose]", run("splashad", "ad"));
    }

    @Test
    public void bannerIsReceivedExposedAndClicked() {
        assertEquals("[onAdReceive, onAdExpose, onAdClick]", run("banner", "ad"));
    }

    @Test
    public void nativeIsReceivedAndATemplateOneIsExposedAndClicked() {
        assertEquals("[onAdReceive]", run("flow", "ad"));
        assertEquals("[onAdReceive, onAdExpose, onAdClick]", run("flow", "express"));
    }

    /** The load timeout is stopped by the load: no failure follows once the video has played. */
    @Test
    public void rewardVideoPlaysToItsReward() {
        assertEquals("[onAdReceive, onVideoCache, onAdExpose, onReward, onVideoComplete, onAdClose]",
                run("rewardvod", "ad"));
    }

    @Test
    public void interstitialIsShownClickedAndClosed() {
        assertEquals("[onAdReceive, onAdReady, onAdExpose, onAdClick, onAdClose]", run("interstitial", "ad"));
    }

    @Test
    public void innerNoticeIsShownClickedAndClosesItself() {
        assertEquals("[onAdReceive, onAdReady, onAdExpose, onAdClick, onAdClose]", run("innernoticead", "ad"));
    }

    @Test
    public void anEmptyPositionIdFailsInEveryFormat() {
        for (String format : BaiduAdapterExample.FORMATS) {
            assertEquals(format, "[onAdFailed]", run(format, "empty"));
        }
    }

    @Test
    public void releasedRequestsHearNothing() {
        List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        for (String format : BaiduAdapterExample.FORMATS) {
            ADSuyiAd<?> ad = BaiduAdapterExample.request(activity, format, container);
            BaiduAdapterExample.setListener(ad, BaiduAdapterExample.listener(events, new ArrayList<>()));
            ad.loadAd("ad");
            ad.release();
        }
        BaiduAdapterExample.idle(10000);
        assertEquals("[]", events.toString());
    }

    @Test
    public void aNativeNoFillIsReportedAsAFailure() {
        List<String> events = new ArrayList<>();
        NativeAdapter adapter = new NativeAdapter(false, 1, "ad",
                (ADSuyiNativeAdListener) BaiduAdapterExample.listener(events, new ArrayList<>()));
        adapter.onNoAd(3040, "no fill");
        BaiduAdapterExample.idle(1000);
        assertEquals("[onAdFailed]", events.toString());
    }
}
