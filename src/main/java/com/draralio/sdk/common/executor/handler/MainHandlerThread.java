package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread seen as an IHandlerThread: always running, never idle-reported, never quits.
 */
public class MainHandlerThread implements IHandlerThread {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(JobNew job) {
        // Tags the job with this thread, so a looping job posts itself again on the main looper.
        handler.postDelayed(job.handlerThread(this), job.getDelayTime());
    }

    @Override
    public Handler getThreadHandler() {
        return handler;
    }

    @Override
    public boolean isCore() {
        return true;
    }

    @Override
    public boolean isIdle() {
        // Always reports idle. It never calls a listener.
        return true;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public boolean quit() {
        // The main looper cannot be stopped, so this reports that nothing was quit.
        return false;
    }

    @Override
    public void setOnHandlerThreadListener(OnHandlerThreadListener listener) {
    }
}
