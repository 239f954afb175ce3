/*
 * Eagerly created singleton that runs background work on a scheduled pool of five threads and
 * posts work to the main thread through a lazily created Handler. runOnUiThread runs the task
 * inline when already on the main thread and otherwise queues it, while postDelayed always queues.
 */
package cn.jiguang.vaas.content.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 线程管理管理类
 */
public class TaskRunner {

    public static TaskRunner instance = new TaskRunner();
    /**
     * volatile so that a Handler created on one thread is visible to others; every Handler here
     * targets the main looper.
     */
    private volatile Handler mainHandler;
    private ScheduledExecutorService executor;

    private TaskRunner() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(5);
        }
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The delay is in milliseconds, and the runnable runs on the main thread.
        mainHandler.postDelayed(runnable, delay);
    }

    public void runOnUiThread(Runnable runnable) {
        // Comparing loopers detects whether the caller is already on the main thread, which avoids
        // a needless queue hop.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }
}
