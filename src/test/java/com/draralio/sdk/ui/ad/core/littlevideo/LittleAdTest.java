package com.draralio.sdk.ui.ad.core.littlevideo;

import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LittleAdTest {

    @Test
    public void littleVideoSlotsArePlacedOnceThenTheCommonAdRepeats() {
        AdTestSupport.loadConfig("[{\"position\":\"feed_vertical\",\"idx\":3,\"num\":4,"
                + "\"ad_ids\":[\"v1\",\"v2\"],\"common_id\":\"c\"}]");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) list.add("video" + i);
        new LittleAd().request(new AdListenerAdapter() {
        }, null, list, 0, null);
        List<String> placed = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof AdEntity) placed.add(i + ":" + ((AdEntity) list.get(i)).getAdSlotId());
        }
        assertEquals("[3:v1, 8:v2, 13:c, 18:c, 23:c]", placed.toString());
    }
}
