package com.draralio.sdk.common.util;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.YLCoroutineScope;

/**
 * Runs tasks in the background pool or, cancelable by removeTask, on the main thread.
 */
public class ExecutorUtil {
    public static final ExecutorUtil instance = new ExecutorUtil();

    public void execute(Runnable runnable) {
        YLCoroutineScope.instance.execute(Dispatcher.IO, runnable);
    }

    public void executeInMain(Runnable runnable) {
        MainHandler.getInstance().post(runnable);
    }

    public void executeInMain(Runnable runnable, long delay) {
        MainHandler.getInstance().postDelayed(runnable, delay);
    }

    /**
     * Removes only pending main-thread posts of this same instance. Tasks given to execute are not
     * affected.
     */
    public void removeTask(Runnable runnable) {
        MainHandler.getInstance().removeCallbacks(runnable);
    }
}
