/*
 * Scheduling contract implemented by WorkerPool. Each call places work on a dispatcher, optionally
 * delayed, and returns a JobHandle for cancelling it.
 */
package cn.jiguang.vaas.content.coroutine;

import cn.jiguang.vaas.content.common.executor.Dispatcher;

public interface Scheduler {
    JobHandle schedule(Dispatcher dispatcher, Job job, long delay);

    JobHandle post(Dispatcher dispatcher, Runnable runnable);

    JobHandle postDelayed(Dispatcher dispatcher, Runnable runnable, long delay);

    JobHandle postOnceDelayed(Dispatcher dispatcher, Runnable runnable, long delay);
}
