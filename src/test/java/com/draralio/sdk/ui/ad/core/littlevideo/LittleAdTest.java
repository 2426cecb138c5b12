package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.view.View;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.draralio.sdk.ui.ad.entity.AdSource;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The little-video screen's ads as LittleVideoPresenter runs them, from the stand-in's
 * feed_vertical page.
 */
public class LittleAdTest extends SdkServerTestCase {
    private final List<AdEntity> filled = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdTestSupport.awaitAdConfig();
    }

    @Test
    public void slotsAreInsertedInTurnAndFillFromTheServerOrFallBackToKuaishou() throws Exception {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) list.add("video" + i);
        LittleAd littleAd = new LittleAd();
        littleAd.request(new AdListenerAdapter() {
            @Override
            public void onSuccess(AdEntity entity) {
                filled.add(entity);
            }
        }, Robolectric.setupActivity(Activity.class), list, 0, null);
        List<String> placed = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof AdEntity) placed.add(i + ":" + ((AdEntity) list.get(i)).getAdSlotId());
        }
        assertEquals("[2:feed_vertical-1, 7:feed_vertical-2, 12:feed_vertical-3, 17:feed_vertical-1, 22:feed_vertical-2]", placed.toString());

        littleAd.requestAd((AdEntity) list.get(2));
        until(() -> filled.size() == 1);
        assertEquals("Ad feed_vertical-1", filled.get(0).getMaterials().get(0).getTitle());
        littleAd.requestAd((AdEntity) list.get(12));
        until(() -> filled.size() == 2);
        assertTrue(filled.get(1).getLoad() instanceof View);
    }

    @Test
    public void aNewPageGoesOnAfterTheNewestAdWhenThatAdHoldsTheFirstSlot() throws Exception {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) list.add("video" + i);
        Activity activity = Robolectric.setupActivity(Activity.class);
        LittleAd littleAd = new LittleAd();
        littleAd.request(new AdListenerAdapter() { }, activity, list, 0, null);
        assertEquals("[2:feed_vertical-1, 7:feed_vertical-2, 12:feed_vertical-3, 17:feed_vertical-1]", placed(list));
        for (int i = 18; i < 28; i++) list.add("video" + i);
        littleAd.request(new AdListenerAdapter() { }, activity, list, 0, null);
        assertEquals("[2:feed_vertical-1, 7:feed_vertical-2, 12:feed_vertical-3, 17:feed_vertical-1, "
                + "22:feed_vertical-2, 27:feed_vertical-3, 32:feed_vertical-1]", placed(list));
    }

    @Test
    public void aTextSlotWhoseOnlyNetworkIsNotKuaishouEndsWithNoAd() throws Exception {
        List<String> noAd = new ArrayList<>();
        AdEntity slot = new AdEntity();
        slot.setAdSlotId("vertical_box-3");
        slot.setAdPos("vertical_box");
        slot.setSources(Collections.singletonList(new Gson().fromJson("{\"alli\":4,\"psid\":\"4003\"}", AdSource.class)));
        Activity activity = Robolectric.setupActivity(Activity.class);
        new LittleTextAdItem().request(activity, null, slot, new AdListenerAdapter() {
            @Override
            public void onNoAD(String reason, AdEntity entity) {
                noAd.add(entity.getAdSlotId());
            }
        });
        until(() -> noAd.size() == 1);
        assertEquals("vertical_box-3", noAd.get(0));
    }

    private static String placed(List<Object> list) {
        List<String> placed = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof AdEntity) placed.add(i + ":" + ((AdEntity) list.get(i)).getAdSlotId());
        }
        return placed.toString();
    }
}
