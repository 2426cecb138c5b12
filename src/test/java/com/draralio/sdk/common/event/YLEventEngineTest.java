package com.draralio.sdk.common.event;

import android.app.Application;

import android.os.Looper;

import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.event.FollowListEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YLEventEngineTest {
    /**
     * Synchronized because the poster thread and the main thread both add.
     */
    private final List<String> got = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Base's subscriber is private and declared on the superclass; the engine must still find it
     * through a Subscriber instance.
     */
    private class Base {
        @YLSubscribe
        private void onAny(Object event) {
            got.add("any:" + event.getClass().getSimpleName() + ":" + (Looper.myLooper() == Looper.getMainLooper()));
        }
    }

    private class Subscriber extends Base {
        @YLSubscribe(threadMode = ThreadMode.MAIN)
        private void onFollow(FollowEvent event) {
            got.add("follow:" + (Looper.myLooper() == Looper.getMainLooper()));
        }
    }

    @Test
    public void deliversByTypeOnTheAskedThreadUntilUnregistered() throws Exception {
        Subscriber subscriber = new Subscriber();
        YLEventEngine.getDefault().register(subscriber);
        Thread poster = new Thread(() -> {
            YLEventEngine.getDefault().post(new FollowEvent());
            YLEventEngine.getDefault().post(new FollowListEvent());
        });
        poster.start();
        poster.join();
        // Both events reach onAny at once on the poster thread (false). onFollow is missing
        // because MAIN delivery waits in the main queue.
        assertEquals(Arrays.asList("any:FollowEvent:false", "any:FollowListEvent:false"), got);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the queued MAIN delivery, so the third entry is from the main thread.
        assertEquals("follow:true", got.get(2));

        YLEventEngine.getDefault().unregister(subscriber);
        YLEventEngine.getDefault().post(new FollowEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // After unregister no handler runs, so the count stays at 3.
        assertEquals(3, got.size());
    }
}
