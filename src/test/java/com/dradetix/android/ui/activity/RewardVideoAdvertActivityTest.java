package com.dradetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.app.util.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import standin.ads.AdStandIn;

public class RewardVideoAdvertActivityTest extends AppServerTestCase {

    /** Opens the video screen for task 7 and lets the stand-in's video play to its end. */
    private RewardVideoAdvertActivity watch() {
        RewardVideoAdvertActivity video = Robolectric.buildActivity(RewardVideoAdvertActivity.class,
                AppHelper.getRewardVideoActivity(7)).setup().get();
        // The first idle runs what the screen posts on start; it must still be open before the
        // video ends.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isFinishing());
        // Idling for AD_MILLIS plays the video to its end, which claims the reward and finishes
        // the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdStandIn.AD_MILLIS));
        return video;
    }

    @Test
    public void aWatchedVideoIsCreditedByTheServerForTheEarningPage() {
        login("13800000000");
        RewardVideoAdvertActivity video = watch();

        // The server credits 30 coins, and the amount is left in prefs for the earning page.
        assertEquals(30, prefs().getInt("sp_reward_video_info"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aRewardTheServerRefusesLeavesNothingToShow() {
        login("13800000000");
        // The first watch already claims task 7; the key is cleared so only the second result is
        // checked.
        watch();
        prefs().remove("sp_reward_video_info");

        // The second claim is refused: the screen still finishes but leaves no reward behind.
        assertTrue(watch().isFinishing());
        assertFalse(prefs().contains("sp_reward_video_info"));
    }
}
