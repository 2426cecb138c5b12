package com.draralio.sdk.common.executor;

import android.os.Handler;

/**
 * Schedules jobs on a Dispatcher; cancel() stops this context's jobs.
 */
public interface YLCoroutineContext {
    void cancel();

    Job execute(Dispatcher d, Runnable r);

    Job executeDelay(Dispatcher d, Runnable r, long delay);

    Job executeJobs(Dispatcher d, Runnable... rs);

    /**
     * Runs r again and again, spaceTime milliseconds apart, until the job is canceled.
     */
    Job executeTime(Dispatcher d, Runnable r, long spaceTime);

    /**
     * Job.cancel removes MAIN jobs from this handler, so MAIN jobs have to be posted to it.
     */
    Handler getHandler();
}
