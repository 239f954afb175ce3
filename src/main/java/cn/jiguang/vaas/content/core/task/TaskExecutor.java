/*
 * Posts the runnable to the shared WorkerPool under the chosen dispatcher, adding nothing of its
 * own.
 */
package cn.jiguang.vaas.content.core.task;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.WorkerPool;

/**
 * Runs tasks on the WorkerPool's threads.
 */
public class TaskExecutor {

    public static void execute(Dispatcher dispatcher, Runnable runnable) {
        WorkerPool.instance.post(dispatcher, runnable);
    }
}
