/*
 * Worker that runs jobs on the Android main thread through a Handler bound to the main Looper,
 * posting each with the job's delay. It reports itself never idle, always available and
 * persistent, refuses to quit and belongs to MAIN. WorkerPool therefore hands it MAIN jobs
 * directly instead of finding it through an idle search.
 */
package cn.jiguang.vaas.content.coroutine;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;

public class MainWorker implements Worker {
    private volatile Handler handler;

    public MainWorker() {
        synchronized (this) {
            this.handler = new Handler(Looper.getMainLooper());
        }

    }

    public synchronized Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        return this.handler;
    }

    public Worker postJob(Job job) {
        if (this.getMainLooper() != null) {
            this.getHandler().postDelayed(job, job.delay);
        }

        return this;
    }

    /**
     * Removes every pending post of this runnable, which is how Job.dispatch cancels a delayed or
     * repeating job.
     */
    public void cancel(Runnable runnable) {
        if (this.getMainLooper() != null) {
            this.getHandler().removeCallbacks(runnable);
        }

    }

    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    public boolean quit() {
        Logger.logError("JG_MainHandler", "main looper can not be quit!");
        return false;
    }

    public boolean isIdle() {
        return false;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isPersistent() {
        return true;
    }

    public void onDestroy() {
    }

    public Dispatcher getDispatcher() {
        return Dispatcher.MAIN;
    }
}
