package com.draralio.sdk.common.executor;

import android.app.Application;

import android.os.Looper;

import com.draralio.sdk.common.executor.handler.YLCoroutineScopeNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YLCoroutineScopeTest {
    /**
     * Synchronized because IO jobs add from other threads.
     */
    private final List<String> runs = Collections.synchronizedList(new ArrayList<String>());

    private int count(String run) {
        return Collections.frequency(runs, run);
    }

    @Test
    public void repeatsUntilCanceledChainsInOrderAndStopsWhenScopeIsCanceled() throws Exception {
        YLCoroutineScope scope = new YLCoroutineScope();
        // With a 100 ms period, 350 ms of idling gives 3 ticks (at 100, 200 and 300 ms), so the
        // first run waits a full period.
        Job tick = scope.executeTime(Dispatcher.MAIN, () -> runs.add("tick"), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(3, count("tick"));
        tick.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, count("tick"));

        CountDownLatch done = new CountDownLatch(1);
        // done::countDown comes last, so an open latch means a and b ran first and in order.
        scope.executeJobs(Dispatcher.IO, () -> runs.add("a"), () -> runs.add("b"), done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Indexes 3 and 4, after the three ticks.
        assertEquals(Arrays.asList("a", "b"), runs.subList(3, 5));

        scope.cancel();
        scope.execute(Dispatcher.MAIN, () -> runs.add("late"));
        scope.executeDelay(Dispatcher.IO, () -> runs.add("late"), 0);
        // The sleep gives an IO job time to run if the canceled scope still dispatched it; the
        // idle drains the main queue.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count("late"));
    }

    @Test
    public void handlerScopeRunsQueuedJobsOnItsLooperThreads() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            YLCoroutineScopeNew.instance.execute(Dispatcher.IO, () -> {
                runs.add(Thread.currentThread().getName());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (String thread : runs) {
            // Every job must run on one of the scope's named looper threads.
            assertTrue(thread, thread.startsWith("YLCoroutineScope:"));
        }
    }
}
