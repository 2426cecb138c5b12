package com.dradetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.ui.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class RewardVideoAdvertActivityTest extends ScreenTestCase {

    private RewardVideoAdvertActivity launch() {
        Intent intent = AppHelper.getRewardVideoActivity(7);
        return Robolectric.buildActivity(RewardVideoAdvertActivity.class, intent).setup().get();
    }

    @Test
    public void aFailedAdPutsItsTaskBackForTheNextTry() {
        RewardVideoAdvertActivity video = launch();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, prefs().optInt("sp_reward_video_error_tag", -1));
        assertTrue(video.isFinishing());
    }

    @Test
    public void anEarnedRewardIsClaimedAndLeftForTheEarningPage() throws Exception {
        prefs().putString("sp_user_token", "tok");
        RewardVideoAdvertActivity video = launch();
        reply("{\"status\":\"0\",\"data\":{\"taskId\":\"t1\"}}");
        reply("{\"status\":\"0\",\"data\":25}");

        video.setRewardEarned(true);
        video.onAdClose();

        assertEquals("/api/task/reserve/tok/7", request().getPath());
        assertEquals("/api/task/getGain/tok/7/t1", request().getPath());
        assertEquals(25, prefs().getInt("sp_reward_video_info"));
        assertTrue(video.isFinishing());
    }
}
