package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

/**
 * A looper thread that starts itself. Each time its queue runs empty it marks itself idle and asks
 * its listener for more work; when it quits, it tells the listener of its death.
 */
public class YLHandlerThread extends HandlerThread implements IHandlerThread {
    private final boolean core;
    private volatile Handler handler;
    /**
     * volatile, because it is written on this thread and read from others.
     */
    private volatile boolean idle;
    private OnHandlerThreadListener listener;

    public YLHandlerThread(String name, boolean core) {
        super(name);
        this.core = core;
        // handler stays null until onLooperPrepared runs on the new thread. isRunning tells when
        // execute can be used.
        start();
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Runs on this thread every time the queue empties, including the gaps between
                // delayed jobs.
                idle = true;
                if (listener != null) {
                    listener.onIdle(YLHandlerThread.this);
                }
                // Returning true keeps this idle handler for every later idle spell.
                return true;
            }
        });
        // A job queued just after this thread was made finds it idle already: a second idle
        // check shortly after start picks such a job up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 50);
    }

    @Override
    public void run() {
        // Returns once the looper quits, and onDeath then runs on this ending thread.
        super.run();
        if (listener != null) {
            listener.onDeath(this);
        }
    }

    @Override
    public void execute(JobNew job) {
        // Marked busy at once, before the queue next runs empty.
        idle = false;
        handler.postDelayed(job, job.getDelayTime());
    }

    @Override
    public Handler getThreadHandler() {
        return handler;
    }

    @Override
    public boolean isCore() {
        return core;
    }

    @Override
    public boolean isIdle() {
        return idle;
    }

    @Override
    public boolean isRunning() {
        // False before the looper is ready and after the thread has ended.
        return handler != null && isAlive();
    }

    @Override
    public void setOnHandlerThreadListener(OnHandlerThreadListener listener) {
        this.listener = listener;
    }
}
