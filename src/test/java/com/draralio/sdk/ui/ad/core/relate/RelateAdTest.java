package com.draralio.sdk.ui.ad.core.relate;

import android.app.Activity;
import android.widget.FrameLayout;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.ad.core.banner.PlayerBannerAd;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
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
            // Records "slotId:title" so that results arriving in any order can be sorted and
            // compared.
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
        // Index 8 holds slot -1000-3. The two fills run at the same time and their order varies,
        // hence the sort below.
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
        // banner-3 has no ad on the server. Its fallback fill has no material title, so the title
        // is null.
        assertEquals("[banner-1:Ad banner-1, banner-2:Ad banner-2, banner-3:null]", filled.toString());
        // All three slots fill, but the banner container holds only one view.
        assertEquals(1, banner.getChildCount());
    }
}
