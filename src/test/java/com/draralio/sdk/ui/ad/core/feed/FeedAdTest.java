package com.draralio.sdk.ui.ad.core.feed;

import android.app.Activity;
import android.content.Intent;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.web.WebAdFragment;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed screen's ads as FeedPresenter runs them: channel "1" of the stand-in's ad config.
 */
public class FeedAdTest extends SdkServerTestCase {
    /**
     * Ads delivered through onSuccess, in the order they arrive.
     */
    private final List<AdEntity> filled = new ArrayList<>();
    private final AdListenerAdapter listener = new AdListenerAdapter() {
        @Override
        public void onSuccess(AdEntity entity) {
            filled.add(entity);
        }
    };
    private Activity activity;
    private final List<Object> list = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdTestSupport.awaitAdConfig();
        activity = Robolectric.setupActivity(Activity.class);
        for (int i = 0; i < 10; i++) list.add("video" + i);
    }

    /**
     * Lists each AdEntity in the list as "index:slotId", for example "2:1-1".
     */
    private static List<String> slots(List<Object> list) {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof AdEntity) slots.add(i + ":" + ((AdEntity) list.get(i)).getAdSlotId());
        }
        return slots;
    }

    @Test
    public void slotsArePlacedAtTheConfiguredSpacingAndTheRestWaitsForTheNextPage() {
        FeedAd feedAd = new FeedAd();
        feedAd.request(listener, activity, "1", list, true);
        // With ten items, the slots land at 2 and 7, five apart. The third slot would be at 12,
        // which is not in the list yet, so it is held back.
        assertEquals("[2:1-1, 7:1-2]", slots(list).toString());
        for (int i = 0; i < 5; i++) list.add("more" + i);
        // false asks for the next page. The two placed slots are not inserted again, and only the
        // held-back slot is added, at 12.
        feedAd.request(listener, activity, "1", list, false);
        assertEquals("[2:1-1, 7:1-2, 12:1-3]", slots(list).toString());
    }

    @Test
    public void slotFillsFromTheAdServerReportsItsTrackingAndOpensItsLandingPage() throws Exception {
        FeedAd feedAd = new FeedAd();
        feedAd.request(listener, activity, "1", list, true);
        // The fill is asynchronous, so the test waits for onSuccess.
        feedAd.requestAd((AdEntity) list.get(2));
        until(() -> !filled.isEmpty());
        AdEntity ad = filled.get(0);
        assertEquals("Ad 1-1", ad.getMaterials().get(0).getTitle());

        AdReport.getInstance().reportShowOld(ad, null);
        Adjump.jumpOld(activity, null, ad, null);
        // Both hits must arrive before their order is compared.
        until(() -> server.ads.hits().size() == 2);
        assertEquals("[show:1-1, click:1-1]", server.ads.hits().toString());
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/ad/landing/1-1", landing.getStringExtra(WebAdFragment.URL));
    }

    @Test
    public void slotWithoutAnAdFallsBackToBaidu() throws Exception {
        FeedAd feedAd = new FeedAd();
        // Fifteen items leave room for slot 1-3 at index 12. The server has no ad for it, so the
        // fallback network fills it.
        for (int i = 0; i < 5; i++) list.add("more" + i);
        feedAd.request(listener, activity, "1", list, true);
        feedAd.requestAd((AdEntity) list.get(12));
        until(() -> !filled.isEmpty());
        assertEquals("Baidu ad 2003", filled.get(0).getMaterials().get(0).getTitle());
    }
}
