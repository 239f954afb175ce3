package cn.jiguang.vaas.content.coroutine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.vaas.content.common.executor.Dispatcher;

/**
 * A worker thread of the WorkerPool. It starts once its pool listener is set, then takes queued
 * jobs from the pool whenever it has nothing to run; a worker that is not core quits when the pool
 * has no more work for it.
 */
public class TaskScheduler extends HandlerThread implements Worker {
    private final boolean core;
    private final Dispatcher dispatcher;
    private volatile Listener listener;
    private volatile Handler handler;
    private volatile boolean running;
    private volatile boolean quit;

    public TaskScheduler(String name, boolean core, Dispatcher dispatcher) {
        super(name);
        this.core = core;
        this.dispatcher = dispatcher;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        if (getState() == State.NEW) {
            start();
        }
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                running = true;
                try {
                    super.dispatchMessage(msg);
                } finally {
                    running = false;
                    takeNext();
                }
            }
        };
        takeNext();
    }

    private void takeNext() {
        if (quit || listener == null || !getLooper().getQueue().isIdle()) {
            return;
        }
        listener.dispatchNext(this);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public Worker postJob(Job job) {
        Handler h = handler;
        if (h != null) {
            h.postDelayed(job, job.delay);
        }
        return this;
    }

    @Override
    public void cancel(Runnable runnable) {
        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(runnable);
        }
    }

    @Override
    public boolean quit() {
        if (quit) {
            return false;
        }
        quit = true;
        boolean done = quitSafely();
        if (listener != null) {
            listener.onWorkerExit(this);
        }
        return done;
    }

    @Override
    public boolean isIdle() {
        Looper looper = getLooper();
        return !running && looper != null && looper.getQueue().isIdle();
    }

    @Override
    public boolean isAvailable() {
        return !quit && handler != null && isAlive();
    }

    @Override
    public boolean isPersistent() {
        return core;
    }

    /**
     * Called when a job that ran here is finished with this worker; the next job is taken after
     * every message anyway.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public Dispatcher getDispatcher() {
        return dispatcher;
    }
}
