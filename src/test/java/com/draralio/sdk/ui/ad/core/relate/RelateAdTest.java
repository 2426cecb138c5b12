package com.draralio.sdk.ui.ad.core.relate;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.banner.BannerAdView;
import com.draralio.sdk.ui.ad.core.banner.BannerAdViewPagerView;
import com.draralio.sdk.ui.ad.core.banner.PlayerBannerAd;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;

/**
 * The detail screen's ads as VideoPresenter runs them: the related list's page "-1000" and the
 * player's banner.
 */
public class RelateAdTest extends SdkServerTestCase {
    private final List<String> filled = new ArrayList<>();
    private final AdListenerAdapter listener = new AdListenerAdapter() {
        @Override
        public void onSuccess(AdEntity entity) {
            filled.add(entity.getAdSlotId() + ":" + entity.getMaterials().get(0).getTitle());
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.awaitAdConfig();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void relatedSlotsFillFromTheServerOrFallBackToBaidu() throws Exception {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) list.add("video" + i);
        RelateAd relateAd = new RelateAd();
        relateAd.request(listener, activity, "-1000", list, true);
        relateAd.requestAd((AdEntity) list.get(2));
        relateAd.requestAd((AdEntity) list.get(8));
        until(() -> filled.size() == 2);
        filled.sort(null);
        assertEquals("[-1000-1:Ad -1000-1, -1000-3:Baidu ad 2003]", filled.toString());
    }

    @Test
    public void playerBannerShowsEachSlotsAdWithKuaishouForTheEmptyOne() throws Exception {
        FrameLayout banner = new FrameLayout(activity);
        activity.setContentView(banner);
        new PlayerBannerAd().request(activity, banner, listener);
        until(() -> filled.size() == 3);
        filled.sort(null);
        assertEquals("[banner-1:Ad banner-1, banner-2:Ad banner-2, banner-3:null]", filled.toString());
        assertEquals(1, banner.getChildCount());
        assertEquals(3, ((ViewPager) banner.findViewById(R.id.ad_viewpager)).getAdapter().getCount());
    }

    @Test
    public void bannerShowsTheBuiltPagesOfAdsWithoutSourceOrMaterial() throws Exception {
        LinearLayout page = new LinearLayout(activity);
        FrameLayout banner = new FrameLayout(activity);
        page.addView(banner, new LinearLayout.LayoutParams(-1, -2));
        activity.setContentView(page);
        AdEntity.Material material = new AdEntity.Material();
        material.setTitle("Ad 1");
        AdEntity shown = new AdEntity(); // an own ad with its view and size, but no source
        shown.setMaterials(Collections.singletonList(material));
        shown.setAdView(new BannerAdView(null));
        shown.setWith(690);
        shown.setHeight(800);
        AdEntity empty = new AdEntity(); // no first material: getView builds no page for it
        empty.setMaterials(Collections.<AdEntity.Material>singletonList(null));
        new BannerAdViewPagerView(null).create(banner, Arrays.asList(shown, empty), null);
        ViewPager pager = banner.findViewById(R.id.ad_viewpager);
        pager.measure(1080, 600);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, pager.getChildCount());
    }
}
