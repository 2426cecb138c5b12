/*
 * Runs JobNew tasks either on one shared main-thread handler or on a small set of YLHandlerThread
 * workers, and queues any job that finds no idle worker. Callers use the static instance. Each
 * execute variant configures a job and passes it to doExecute, which asks getThreadHandler for an
 * idle running worker and otherwise queues the job, possibly creating a new thread. Workers report
 * back through the listener: onIdle hands them the oldest queued job or stops a non-core thread,
 * and onDeath removes the thread and lowers the shared count. The jobs list and the threadPool
 * list also serve as the locks for the queue and for the thread bookkeeping.
 */
package com.draralio.sdk.common.executor.handler;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.util.FSLogcat;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 实现类，线程池那些就在这边
 */
public class YLCoroutineScopeNew implements YLCoroutineContextNew, IHandlerThread.OnHandlerThreadListener {

    private final String TAG = "YL_COMMON_COROUTINE";

    /**
     * Shared by every instance and returned for Dispatcher.MAIN without touching the pool or the
     * count.
     */
    static final MainHandlerThread mainHandler = new MainHandlerThread();
    private static final ArrayList<IHandlerThread> threadPool = new ArrayList<>();
    /**
     * Counts core plus non-core threads that were created and have not yet died, and is only
     * changed under the threadPool lock. With MAX_COUNT at 4, the first four threads are core and
     * the next three, up to a total of 7, are non-core.
     */
    private static volatile int runningCount = 0;
    private final int MAX_COUNT = 4;
    /**
     * FIFO queue of waiting jobs: doExecute appends with addLast and onIdle takes from the front
     * with removeFirst.
     */
    private static final LinkedList<JobNew> jobs = new LinkedList<>();
    /**
     * Non-core threads that have been created and not yet seen die. They are never reused, and
     * access is guarded by the threadPool lock.
     */
    private static final ArrayList<IHandlerThread> extraThreads = new ArrayList<>();

    public static volatile YLCoroutineContextNew instance = new YLCoroutineScopeNew();

    /**
     * 如果JobQueue饱和的话，就存入队列，线程空闲的话，线程取出来执行
     * @param job 新的任务
     */
    private void doExecute(JobNew job) {
        // The queue lock is held until the job is queued, so a new thread's onIdle sees it.
        synchronized (jobs) {
            // A null result means no idle worker was found, even when a new thread was just
            // created for this job.
            IHandlerThread threadHandler = getThreadHandler(job.getDispatcher());
            if(null == threadHandler) {
                addToJobQueue(job);
                FSLogcat.e(TAG, "没有空闲的线程来执行了～该任务将被延后");
            } else {
                // The job is told which thread runs it before it is handed to that thread.
                threadHandler.execute(job.handlerThread(threadHandler));
            }
        }
    }


    @Override
    public void clear() {
        synchronized (jobs) {
            // Only queued jobs that have not started are dropped here.
            jobs.clear();
        }

        // 线程池有大小的限制，正常情况下也不会太大，这边等着就行
        synchronized (threadPool) {
            for (IHandlerThread thread : threadPool) {
                // Removing every callback and message cancels work already posted to each thread
                // but not yet run; the threads themselves keep running.
                thread.getThreadHandler().removeCallbacksAndMessages(null);
            }
            for (IHandlerThread thread : extraThreads) {
                thread.getThreadHandler().removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public JobNew execute(Dispatcher dispatcher, Runnable runnable) {
        JobNew job = JobNew.obtain(runnable).dispatch(dispatcher);
        doExecute(job);
        return job;
    }

    @Override
    public JobNew executeDelay(Dispatcher dispatcher, Runnable runnable, long delay) {
        // A one-shot job that waits for the given delay before running.
        JobNew job = JobNew.obtain(runnable)
                .dispatch(dispatcher)
                .loop(false)
                .delayTime(delay);
        doExecute(job);
        return job;
    }

    @Override
    public JobNew executeTime(Dispatcher dispatcher, Runnable runnable, long delay) {
        // The same as executeDelay except that loop(true) marks the job to repeat.
        JobNew job = JobNew.obtain(runnable)
                .dispatch(dispatcher)
                .loop(true)
                .delayTime(delay);
        doExecute(job);
        return job;
    }

    @Override
    public JobNew executeTime(Dispatcher dispatcher, JobNew job, long delay) {
        // Reuses the caller's job object instead of obtaining a new one.
        doExecute(job.dispatch(dispatcher)
                .loop(true)
                .delayTime(delay));
        return job;
    }

    @Override
    public JobNew executeJobs(Dispatcher dispatcher, Runnable... runnable) {
        return null;
    }

    @Override
    public IHandlerThread getThreadHandler(Dispatcher dispatcher) {
        if(dispatcher == Dispatcher.MAIN) {
            return mainHandler;
        } else {
            IHandlerThread resultHandler = null;
            // 简单的复用逻辑，从线程池中找到第一个可运行的线程，没有可复用的线程则返回 null，
            // 任务进入队列，由新创建或空闲的线程取出执行
            // 复用逻辑需要是一个同步的，防止线程出现重复执行的情况
            synchronized (threadPool) {
                for (int index = 0; index < threadPool.size(); index ++) {
                    IHandlerThread handlerThread = threadPool.get(index);
                    synchronized (threadPool.get(index)) {
                        // The per-thread lock is held while checking, so a thread counts as
                        // reusable only if it is both idle and still running.
                        if(handlerThread.isIdle() && handlerThread.isRunning()) {
                            resultHandler = threadPool.get(index);

                            // 通过设置线程的name，识别线程是否被复用
                            FSLogcat.e(TAG, "线程复用：" + ((Thread)resultHandler).getName());

                            break;
                        }
                    }
                }

                // When no thread can be reused, one is created but null is still returned, so the
                // job waits in the queue until a thread's onIdle pulls it. For example, with four
                // busy core threads runningCount is 4, a non-core thread is made and the count
                // becomes 5; at 7 nothing is created.
                if(null == resultHandler) {
                    // 如果没有满的话，则去创建一个新的线程，中丢到线程池中
                    if(runningCount < MAX_COUNT) {
                        YLHandlerThread newThread = createThread();
                        FSLogcat.e(TAG, "线程创建-核心线程：" + runningCount + "  " + newThread.getName());
                        threadPool.add(newThread);
                        runningCount ++;

                    } else {    // 线程池超出了以后，则返回
                        if (runningCount < 7) {
                            runningCount++;
                            YLHandlerThread newThread = createThread();
                            FSLogcat.e(TAG, "线程创建-非核心线程：" + runningCount + "  " + newThread.getName());
                            extraThreads.add(newThread);
                        } else {
                            FSLogcat.e(TAG, "等着吧，当前任务已经饱和：" + runningCount);
                        }
                    }
                }
            }

            return resultHandler;
        }
    }

    private YLHandlerThread createThread() {
        // The name and the core flag use runningCount before any change. The core branch
        // increments after this call, so the first core thread is numbered 0. The non-core branch
        // increments before it, so the first extra thread is numbered 5 and gets core false.
        YLHandlerThread thread = new YLHandlerThread("YLCoroutineScope:" + runningCount,
                runningCount < MAX_COUNT);
        thread.setOnHandlerThreadListener(this);

        return thread;
    }

    @Override
    public void onDeath(IHandlerThread handlerThread) {
        synchronized (threadPool) {
            // The thread may sit in either list, so it is removed from both.
            threadPool.remove(handlerThread);
            extraThreads.remove(handlerThread);
            runningCount--;

            FSLogcat.e(TAG, "线程死亡： " + " "
                    + " "
                    + runningCount);
        }
    }

    @Override
    public boolean onIdle(IHandlerThread handlerThread) {
        synchronized (jobs) {
            FSLogcat.e(TAG, "线程空闲：" + ((Thread)handlerThread).getName());
            // With nothing queued a non-core thread quits while a core thread stays alive, and
            // false tells the thread it got no job.
            if(jobs.isEmpty()) {
                // 等任务取完后，非核心任务停止
                if(!handlerThread.isCore()) {
                    handlerThread.quit();
                }
                return false;
            }
            // Oldest job first, keeping submission order.
            JobNew job = jobs.removeFirst();
            job.handlerThread(handlerThread);
            handlerThread.execute(job.handlerThread(handlerThread));

            return true;
        }
    }

    private void addToJobQueue(JobNew job) {
        // The lock is re-entrant, so this also works when called from inside doExecute's lock.
        synchronized (jobs) {
            jobs.addLast(job);
        }
    }
}
