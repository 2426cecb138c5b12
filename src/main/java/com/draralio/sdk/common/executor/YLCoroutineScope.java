/*
 * Runs Runnables either on the main thread through one shared Handler or on one shared pool of
 * four daemon threads, wrapping each in a Job that is returned to the caller. Pool jobs are
 * tracked per scope in a static map keyed by the scope. cancel() marks the scope cancelled,
 * removes main-thread posts made with the scope as token, and cancels that scope's unfinished
 * tracked jobs. Once a scope is cancelled or the pool is shut down, the execute methods return a
 * Job that was never scheduled. A shared default scope is exposed as instance.
 */
package com.draralio.sdk.common.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.draralio.sdk.common.util.FSLogcat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class YLCoroutineScope implements YLCoroutineContext{
    /**
     * Once true, every execute method refuses new work; only setCancel can change it.
     */
    private volatile boolean isCancel = false;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pool jobs per scope: added by track on submission and by beforeExecute, removed by
     * afterExecute, by track's pruning and by cancel().
     */
    private static ConcurrentHashMap<YLCoroutineContext,CopyOnWriteArrayList<Job>> tasks = new ConcurrentHashMap<>();
    /**
     * Four core threads, all daemon, so pool threads do not keep the process alive on their own.
     */
    volatile static ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(4,
            new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r,"CoroutineScope:"+executor.getActiveCount());
                    thread.setDaemon(true);
                    return thread;
                }

            }, new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Rejected tasks are only logged and dropped, so the Job already handed to the caller
            // never runs.
            FSLogcat.e("YLCoroutineScope","\u00b7biu\uff5e\u00b7biu\uff5e\u00b7\u534f\u7a0b\u961f\u5217\u5df2\u6ee1~");
        }
    }) {
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            // Pool jobs are tracked when submitted. Main-thread jobs are posted with the scope as
            // token, so cancel() removes them by token.
            if (r instanceof Job) {
                Job job = (Job) r;
                if (job.getCoroutineContext()!=null) {
                    CopyOnWriteArrayList<Job> tasklist = tasks.get(job.getCoroutineContext());
                    if (tasklist!=null){
                        tasklist.remove(r);
                    }
                }
            }
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            // Registers the job under its context, creating that context's list if none exists
            // yet.
            if (r instanceof Job) {
                Job job = (Job) r;
                if (job.getCoroutineContext()!=null) {
                    CopyOnWriteArrayList<Job> tasklist = tasks.get(job.getCoroutineContext());
                    if (tasklist == null) {
                        tasklist = new CopyOnWriteArrayList<>();
                        tasks.put(job.getCoroutineContext(), tasklist);
                    }
                    tasklist.add((Job) r);
                }
            }
        }
    };
    public static volatile YLCoroutineContext instance =  new YLCoroutineScope();

    @Override
    public void cancel(){
        // The flag is set first so execute calls arriving during cancellation stop scheduling
        // while existing work is torn down.
        setCancel(true);
        // The handler is shared, so only posts made with this scope as token are dropped.
        mainHandler.removeCallbacksAndMessages(this);
        CopyOnWriteArrayList<Job> jobs = tasks.get(this);
        if (jobs!=null){
            for (Job job : jobs) {
                // Finished jobs are skipped. Afterwards the list is cleared and the scope's key is
                // removed, so a later track would start a fresh list.
                if (!job.isDone()) {
                    job.cancel();
                }
            }
            jobs.clear();
            tasks.remove(this);
        }
    }

    @Override
    public Job execute(Dispatcher d, Runnable r) {
        // A cancelled scope still returns a non-null Job, but it is neither posted nor submitted.
        if (isCancel()){
            FSLogcat.e("YLCoroutineContext","\u5f53\u524d\u8c03\u5ea6\u5668\u5df2\u9500\u6bc1\uff01");
            return new Job(d, r,this);
        }
        Job job;
        if (d == Dispatcher.MAIN) {
            job = new Job(d, r,this);
            // Posting with the scope as token is what lets cancel() remove this pending job from
            // the shared handler.
            getHandler().postAtTime(job, this, SystemClock.uptimeMillis());
        } else {
            if (executor.isShutdown()){
                FSLogcat.e("YLCoroutineContext","\u7ebf\u7a0b\u6c60\u5df2\u88ab\u91ca\u653e\uff01");
                return new Job(d, r,this);
            }
            job = new Job(d, r,this);
            job.setFuture(executor.submit(job));
            // Recording the job lets cancel() reach it later.
            track(job);
        }
        job.setDispatcher(d);
        return job;
    }

    @Override
    public Job executeDelay(Dispatcher d, Runnable r, long delay) {
        if (isCancel()){
            FSLogcat.e("YLCoroutineContext","\u5f53\u524d\u8c03\u5ea6\u5668\u5df2\u9500\u6bc1\uff01");
            return new Job(d, r,this);
        }
        Job job;
        if (d == Dispatcher.MAIN) {
            job = new Job(d, r,this);
            // The delay is in milliseconds on the uptime clock; for example, a delay of 500 runs
            // the job no earlier than 500 ms from now.
            getHandler().postAtTime(job, this, SystemClock.uptimeMillis() + delay);
        } else {
            if (executor.isShutdown()){
                FSLogcat.e("YLCoroutineContext","\u7ebf\u7a0b\u6c60\u5df2\u88ab\u91ca\u653e\uff01");
                return new Job(d, r,this);
            }
            job = new Job(d, r,this);
            job.setFuture(executor.schedule(job, delay, TimeUnit.MILLISECONDS));
            track(job);
        }
        job.setDispatcher(d);
        return job;
    }

    @Override
    public Job executeJobs(Dispatcher d, Runnable... rs) {
        // A null or empty array throws instead of returning a Job.
        if (!(rs != null && rs.length >= 1)) {
            throw new IllegalArgumentException("\u4efb\u52a1\u961f\u5217\u4e3a\u7a7a");
        }
        if (isCancel()){
            FSLogcat.e("YLCoroutineContext","\u5f53\u524d\u8c03\u5ea6\u5668\u5df2\u9500\u6bc1\uff01");
            return new Job(d, rs[0],this);
        }
        // Later runnables are chained onto the head through next, and only the head is posted or
        // submitted. For example, three runnables give one head with two chained jobs.
        Job head = new Job(d, rs[0],this);
        if (rs.length > 1) {
            for (int i = 1; i < rs.length; i++) {
                head.next(new Job(d, rs[i],this));
            }
        }

        if (d == Dispatcher.MAIN) {
            getHandler().postAtTime(head, this, SystemClock.uptimeMillis());
        } else {
            if (executor.isShutdown()){
                FSLogcat.e("YLCoroutineContext","\u7ebf\u7a0b\u6c60\u5df2\u88ab\u91ca\u653e\uff01");
                // This branch returns a new job for rs[0] alone, not the chain built above.
                return new Job(d, rs[0],this);
            }
            head.setFuture(executor.submit(head));
            track(head);
        }
        head.setDispatcher(d);
        return head;
    }

    @Override
    public Job executeTime(Dispatcher d, final Runnable r, final long spaceTime) {
        if (isCancel()){
            FSLogcat.e("YLCoroutineContext","\u5f53\u524d\u8c03\u5ea6\u5668\u5df2\u9500\u6bc1\uff01");
            return new Job(d, r,this);
        }
        Job job;
        if (d == Dispatcher.MAIN) {
            final Job job1 = new Job(d, r,this);
            job = job1;
            // The after-runnable re-posts the same job spaceTime later, each post carrying the
            // scope token, so cancel() can remove whichever post is pending.
            job1.setAfterRunnable(new Runnable() {
                @Override
                public void run() {
                    getHandler().postAtTime(job1, YLCoroutineScope.this, SystemClock.uptimeMillis() + spaceTime);
                }
            });
            // The first run also waits spaceTime, matching the pool branch, whose initial delay
            // equals the period.
            getHandler().postAtTime(job1, this, SystemClock.uptimeMillis() + spaceTime);
        } else {
            if (executor.isShutdown()){
                FSLogcat.e("YLCoroutineContext","\u7ebf\u7a0b\u6c60\u5df2\u88ab\u91ca\u653e\uff01");
                return new Job(d, r,this);
            }
            job = new Job(d, r,this);
            // Fixed rate: with a spaceTime of 1000, runs start at about 1 s, 2 s and 3 s after
            // scheduling.
            job.setFuture(executor.scheduleAtFixedRate(job, spaceTime, spaceTime, TimeUnit.MILLISECONDS));
            track(job);
        }
        job.setDispatcher(d);
        return job;
    }

    private void track(Job job) {
        CopyOnWriteArrayList<Job> created = new CopyOnWriteArrayList<>();
        // putIfAbsent makes list creation atomic across threads; if another thread's list already
        // exists it wins and the spare is discarded.
        CopyOnWriteArrayList<Job> list = tasks.putIfAbsent(this, created);
        if (list == null) {
            list = created;
        }
        // Finished jobs are pruned on each add so the list does not keep growing with completed
        // work. Iterating a CopyOnWriteArrayList uses a snapshot, so removing during the loop is
        // allowed.
        for (Job old : list) {
            if (old.isDone()) {
                list.remove(old);
            }
        }
        list.add(job);
    }

    @Override
    public Handler getHandler(){
        return mainHandler;
    }

    /**
     * The accessors are synchronized over a flag that is also volatile, so reads from any thread
     * see the latest cancel state.
     */
    public synchronized boolean isCancel() {
        return isCancel;
    }

    public synchronized void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
