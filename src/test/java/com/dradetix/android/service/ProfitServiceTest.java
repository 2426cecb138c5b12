package com.dradetix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.AdvertConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Ad config and earnings calls of ProfitService.
 */
public class ProfitServiceTest extends AppServerTestCase {
    private ProfitService service() {
        return ServiceCache.getInstance(ProfitService.class);
    }

    private String inviteCodeOf(String mobile) {
        login(mobile);
        // Each login switches the token, so the call returns that user's own invite code.
        return service().getUserProfit().blockingFirst().getData().inviteCode;
    }

    @Test
    public void forcedOffConfigTurnsEveryPlacementOff() {
        // force set to true turns every placement off, whatever the single switches say.
        server.start().advertConfig.put("force", true);

        service().fetchAdvertConfig().subscribe();

        AdvertConfigBean config = service().getAdvertConfig();
        assertFalse(config.isSplash() || config.isBanner() || config.isProfile() || config.isNovel());
    }

    @Test
    public void userSwitchDecidesWhetherAdsShow() {
        server.start().advertConfig.put("banner", false);
        service().fetchAdvertConfig().subscribe();
        assertTrue(service().getAdvertConfig().isSplash());
        assertFalse(service().getAdvertConfig().isBanner());

        // The user's local switch wins over the server: splash turns off with no new fetch.
        prefs().putBoolean("sp_advert_open_state", false);

        assertFalse(service().getAdvertConfig().isSplash());
    }

    @Test
    public void onlyAFriendsInviteCodeIsRewardedAndOnlyOnce() {
        String friends = inviteCodeOf("13900000000");
        String own = inviteCodeOf("13800000000");
        List<String> answers = new ArrayList<>();
        // Order matters: own code, empty code, a friend's code, then the same friend's code again;
        // only the third earns 100.
        for (String code : new String[] {own, "", friends, friends}) {
            service().bindInviteCode(code).subscribe(response -> answers.add(response.getStatus() + ":" + response.getData()));
        }
        assertEquals(Arrays.asList("1:null", "1:null", "0:100", "1:null"), answers);
    }

    @Test
    public void recordsOfAnUnknownUserGoToTheError() {
        // No account has this token, so the error carries the server's message.
        prefs().putString("sp_user_token", "tok");
        Throwable[] failure = new Throwable[1];

        service().getProfitRecords(0, 20, true).subscribe(list -> { }, t -> failure[0] = t);

        assertEquals("token invalid", failure[0].getMessage());
    }
}
