package com.draralio.sdk.common.executor;

/**
 * Where a job runs: on the main thread or in the background pool.
 */
public enum Dispatcher {
    MAIN,
    /**
     * The background pool, for work that would block the main thread.
     */
    IO
}
