package com.dradetix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.AdvertConfigBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class ProfitServiceTest extends HostTestCase {
    private ProfitService service() {
        return ServiceCache.getInstance(ProfitService.class);
    }

    @Test
    public void withdrawalCarriesAccountAmountNameAndToken() throws Exception {
        prefs().putString("sp_user_token", "tok");
        reply("{\"status\":\"0\"}");

        service().withdrawCash("13800000000", "张三", 2000).subscribe();

        RecordedRequest call = request();
        assertEquals("/api/cash/withdrawal", call.getPath());
        JsonObject body = new JsonParser().parse(call.getBody().readUtf8()).getAsJsonObject();
        assertEquals(2000, body.get("amount").getAsInt());
        assertEquals("张三", body.get("realname").getAsString());
        assertEquals("13800000000", body.get("account").getAsString());
        assertEquals("tok", body.get("userToken").getAsString());
    }

    @Test
    public void rewardVideoIsReservedThenItsGainClaimed() throws Exception {
        prefs().putString("sp_user_token", "tok");
        reply("{\"status\":\"0\",\"data\":{\"taskId\":\"t9\"}}");
        reply("{\"status\":\"0\",\"data\":30}");
        Integer[] coins = new Integer[1];

        service().claimRewardVideo(3).subscribe(response -> coins[0] = response.getData());

        assertEquals("/api/task/reserve/tok/3", request().getPath());
        assertEquals("/api/task/getGain/tok/3/t9", request().getPath());
        assertEquals(Integer.valueOf(30), coins[0]);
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
