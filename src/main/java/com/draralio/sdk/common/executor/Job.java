package com.draralio.sdk.common.executor;

import java.util.concurrent.Future;

/**
 * One scheduled task. It runs its runnable, then its after-runnable, then the jobs chained with
 * next(), in order; a canceled job runs none of them.
 */
public class Job implements Runnable {
    private final Runnable runnable;
    private final YLCoroutineContext coroutineContext;
    private Dispatcher dispatcher;
    private Future<?> future;
    private Runnable afterRunnable;
    private Job next;
    private volatile boolean canceled;
    private volatile boolean done;

    public Job(Dispatcher dispatcher, Runnable runnable, YLCoroutineContext coroutineContext) {
        this.dispatcher = dispatcher;
        this.runnable = runnable;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public void run() {
        // Cancel is checked before and after the runnable, so a cancel that happens during it
        // still stops the after-runnable and the chain.
        if (canceled) {
            return;
        }
        runnable.run();
        if (canceled) {
            return;
        }
        if (afterRunnable != null) {
            afterRunnable.run();
        }
        if (next != null) {
            // The chained jobs run here on this job's thread, not through their own dispatchers.
            next.run();
        }
        // done stays false when the job is canceled or a runnable throws.
        done = true;
    }

    public void cancel() {
        canceled = true;
        if (future != null) {
            // true interrupts a pool thread that is running the job.
            future.cancel(true);
        }
        if (dispatcher == Dispatcher.MAIN && coroutineContext != null) {
            // A MAIN job still waiting on the handler is taken off its queue.
            coroutineContext.getHandler().removeCallbacks(this);
        }
    }

    public boolean isDone() {
        // With a future, its state decides. Without one, run must have reached the end.
        return canceled || (future != null ? future.isDone() : done);
    }

    /**
     * Appends job at the end of the chain.
     */
    public void next(Job job) {
        // Walks to the tail of the chain, so jobs run in the order they were added.
        if (next == null) {
            next = job;
        } else {
            next.next(job);
        }
    }

    public YLCoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    public void setAfterRunnable(Runnable afterRunnable) {
        this.afterRunnable = afterRunnable;
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }
}
