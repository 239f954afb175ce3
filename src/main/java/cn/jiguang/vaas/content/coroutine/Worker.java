/*
 * Contract for a thread or looper that runs posted jobs. Through Listener, a worker asks the pool
 * for its next pending job and reports its exit so the pool can deregister it.
 */
package cn.jiguang.vaas.content.coroutine;

import android.os.Handler;

import cn.jiguang.vaas.content.common.executor.Dispatcher;

public interface Worker {

    Handler getHandler();

    Worker postJob(Job job);

    void cancel(Runnable runnable);

    boolean quit();

    boolean isIdle();

    boolean isAvailable();

    boolean isPersistent();

    void onDestroy();

    Dispatcher getDispatcher();

    interface Listener {
        boolean dispatchNext(Worker worker);

        void onWorkerExit(Worker worker);
    }
}
