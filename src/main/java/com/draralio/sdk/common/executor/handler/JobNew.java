package com.draralio.sdk.common.executor.handler;

import com.draralio.sdk.common.executor.Dispatcher;

/**
 * A job for YLCoroutineScopeNew: runs after its delay on its thread, and again every delay when it
 * loops.
 */
public class JobNew implements Runnable {
    private Runnable runnable;
    private Dispatcher dispatcher;
    private boolean loop;
    private long delayTime;
    private IHandlerThread thread;

    public static JobNew obtain(Runnable runnable) {
        // A new object on every call; nothing is pooled.
        JobNew job = new JobNew();
        job.runnable = runnable;
        return job;
    }

    public JobNew dispatch(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public JobNew loop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public JobNew delayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public JobNew handlerThread(IHandlerThread thread) {
        this.thread = thread;
        return this;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public long getDelayTime() {
        return delayTime;
    }

    @Override
    public void run() {
        // If the runnable throws, the job is not posted again and the loop ends.
        runnable.run();
        if (loop) {
            // A looping job posts itself again on the thread it was given, so handlerThread must
            // be set first, which execute does. A delay of 0 runs it back to back.
            thread.getThreadHandler().postDelayed(this, delayTime);
        }
    }
}
