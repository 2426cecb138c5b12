package com.draralio.sdk.common.executor.handler;

import android.os.Handler;

/**
 * A thread with a looper that YLCoroutineScopeNew hands jobs to.
 */
public interface IHandlerThread {

    interface OnHandlerThreadListener {
        /**
         * The thread has nothing left to run; returns true when it was given a new job.
         */
        boolean onIdle(IHandlerThread handlerThread);

        /**
         * YLHandlerThread calls this on the thread itself, after its looper has stopped.
         */
        void onDeath(IHandlerThread handlerThread);
    }

    /**
     * Runs the job on this thread after the job's delay.
     */
    void execute(JobNew job);

    Handler getThreadHandler();

    boolean isCore();

    boolean isIdle();

    boolean isRunning();

    /**
     * Stops the thread's looper; false when it was not running.
     */
    boolean quit();

    void setOnHandlerThreadListener(OnHandlerThreadListener listener);
}
