package com.draralio.sdk.common.executor.handler;

import com.draralio.sdk.common.executor.Dispatcher;

/**
 * Schedules jobs on handler threads: MAIN on the main looper, IO on a small pool of looper threads.
 */
public interface YLCoroutineContextNew {
    void clear();

    JobNew execute(Dispatcher dispatcher, Runnable runnable);

    JobNew executeDelay(Dispatcher dispatcher, Runnable runnable, long delay);

    /**
     * The JobNew form lets a caller pass in a job it has already built and keeps.
     */
    JobNew executeTime(Dispatcher dispatcher, Runnable runnable, long delay);

    JobNew executeTime(Dispatcher dispatcher, JobNew job, long delay);

    JobNew executeJobs(Dispatcher dispatcher, Runnable... runnable);

    /**
     * Returns the thread that jobs of this dispatcher run on.
     */
    IHandlerThread getThreadHandler(Dispatcher dispatcher);
}
