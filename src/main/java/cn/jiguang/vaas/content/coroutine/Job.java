/*
 * Wraps a Runnable in a recyclable unit of work that a Worker runs once or repeatedly and that can
 * be cancelled. obtain reuses a job from a shared static deque before allocating one. A finished
 * or cancelled job goes back onto that deque with its runnable cleared. WorkerPool sets the
 * dispatcher, repeat and delay and posts the job, and run re-schedules a repeating job through
 * WorkerPool.instance.
 */
package cn.jiguang.vaas.content.coroutine;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;

import java.util.concurrent.LinkedBlockingDeque;

public class Job implements Runnable {
    /**
     * Recycled jobs. Each job is removed before it is re-added, so it appears at most once.
     */
    private static volatile LinkedBlockingDeque<Job> pool = new LinkedBlockingDeque();

    private volatile Runnable runnable;
    private volatile boolean running;
    /**
     * Set by dispatch. run will not start a job with this flag set, and a repeating job stops
     * re-scheduling once it is set.
     */
    private volatile boolean queued;
    private volatile Worker worker;
    private volatile Dispatcher dispatcher;
    private volatile boolean repeat;
    volatile long delay;
    private final String tag;

    private Job(Runnable runnable) {
        this.tag = "JG_COMMON_JOB";
        this.running = false;
        this.queued = false;
        this.delay = 0L;
        this.repeat = false;
        this.dispatcher = Dispatcher.MAIN;
        this.worker = WorkerPool.MAIN_WORKER;
        this.runnable = runnable;
    }

    /**
     * reset nulls the dispatcher and worker of a reused job, so callers must set a dispatcher
     * before enqueueing.
     */
    public static Job obtain(Runnable runnable) {
        Job job = pool.pollFirst();

        if (job == null) {
            job = new Job(runnable);
        } else {
            job.reset();
            job.setRunnable(runnable);
        }

        return job;
    }

    private synchronized void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    private synchronized void reset() {
        this.repeat = false;
        this.delay = 0L;
        this.running = false;
        this.dispatcher = null;

        this.runnable = null;
        this.queued = false;
        this.worker = null;
    }

    public synchronized Job setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public synchronized Job setWorker(Worker worker) {
        this.worker = worker;
        return this;
    }

    public synchronized Job setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }


    public synchronized Job setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    /**
     * Cancels the job in two steps. It is first dropped from WorkerPool's pending list. Then, if
     * it still has a dispatcher and worker and was not already cancelled, it is removed from its
     * worker's queue and recycled. A one-shot job that has already finished has a null worker, so
     * it is left alone.
     */
    public void dispatch() {
        ((WorkerPool) WorkerPool.instance).removePending(this);
        synchronized (this) {
            if (this.dispatcher == null || this.worker == null || this.queued) {
                return;
            }

            this.queued = true;
            this.running = false;
            if (this.worker != null) {
                this.worker.cancel(this);
            }

            pool.remove(this);
            pool.offerLast(this);
            this.runnable = null;
        }

    }

    /**
     * Returns 0 when no runnable is attached. JobHandle compares this value to tell whether the
     * job still carries the runnable it was created for.
     */
    public int getHash() {
        synchronized (this) {
            return this.runnable == null ? 0 : this.runnable.hashCode();
        }
    }

    synchronized Dispatcher getDispatcher() {
        return this.dispatcher;
    }

    public synchronized boolean isQueued() {
        return this.queued;
    }

    public final void run() {
        // running stays true from the task's start until the job is re-scheduled or recycled, so a
        // second call in that window only logs.
        if (this.running) {
            Logger.logError("JG_COMMON_JOB", "job can not be execute again!");
        } else {
            Runnable task = this.runnable;
            if (this.isQueued() || task == null) {
                return;
            }

            this.running = true;
            task.run();
            // A repeating job with a null dispatcher takes the one-shot path and is recycled.
            if (this.repeat && this.dispatcher != null) {
                synchronized (this) {
                    // A job cancelled while its task ran is already back in the pool.
                    if (this.queued || this.runnable != task) {
                        return;
                    }

                    this.running = false;
                    this.queued = false;
                    // Re-enqueues the same job with its delay. The repeat may therefore land on a
                    // different worker or wait in the pending list.
                    WorkerPool.instance.schedule(this.dispatcher, this, this.delay);
                }
            } else {
                this.running = false;
                synchronized (this) {
                    if (this.worker != null) {
                        this.worker.onDestroy();
                    }

                    this.worker = null;
                    this.runnable = null;
                    pool.remove(this);
                    pool.offerLast(this);
                }
            }
        }

    }
}
