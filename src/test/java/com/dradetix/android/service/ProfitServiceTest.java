package com.dradetix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.AdvertConfigBean;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class ProfitServiceTest extends HostTestCase {
    private ProfitService service() {
        return ServiceCache.getInstance(ProfitService.class);
    }

    @Test
    public void forcedOffConfigTurnsEveryPlacementOff() throws Exception {
        reply("{\"splash\":true,\"banner\":true,\"force\":true}");

        service().fetchAdvertConfig().subscribe();

        AdvertConfigBean config = service().getAdvertConfig();
        assertFalse(config.isSplash() || config.isBanner() || config.isProfile() || config.isNovel());
    }

    @Test
    public void userSwitchDecidesWhetherAdsShow() throws Exception {
        reply("{\"splash\":true,\"banner\":false}");
        service().fetchAdvertConfig().subscribe();
        assertTrue(service().getAdvertConfig().isSplash());
        assertFalse(service().getAdvertConfig().isBanner());

        prefs().putBoolean("sp_advert_open_state", false);

        assertFalse(service().getAdvertConfig().isSplash());
    }

    @Test
    public void recordsOfAFailedReplyGoToTheError() throws Exception {
        prefs().putString("sp_user_token", "tok");
        reply("{\"status\":\"2\",\"msg\":\"token invalid\"}");
        Throwable[] failure = new Throwable[1];

        service().getProfitRecords(0, 20, true).subscribe(list -> { }, t -> failure[0] = t);

        RecordedRequest call = request();
        assertEquals("/api/coin/tok", call.getRequestUrl().encodedPath());
        assertEquals("createTime,desc", call.getRequestUrl().queryParameter("sort"));
        assertEquals("token invalid", failure[0].getMessage());
    }
}
