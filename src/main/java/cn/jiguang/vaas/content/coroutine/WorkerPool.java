/*
 * Routes jobs to workers by dispatcher. MAIN goes to one shared main-thread worker. IO goes to
 * TaskScheduler threads: up to 4 core, and up to 7 counted in total. Any other dispatcher goes to
 * up to 2 background threads. A job that finds no idle worker waits in a static pending list. When
 * a worker asks through dispatchNext, it receives that list's oldest job, and onWorkerExit
 * deregisters workers. The worker lists and pending lists are static and guarded by synchronizing
 * on each list.
 */
package cn.jiguang.vaas.content.coroutine;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;

public class WorkerPool implements Worker.Listener, Scheduler {
    /**
     * The single main-thread worker, also the default worker of a newly built Job.
     */
    final static MainWorker MAIN_WORKER = new MainWorker();
    private static final ArrayList<Worker> coreWorkers = new ArrayList();
    private static final ArrayList<Worker> backgroundWorkers = new ArrayList();

    /**
     * Counts live non-background workers, including non-core ones that are not kept in
     * coreWorkers. onWorkerExit decrements it.
     */
    private static volatile int coreCount = 0;


    private static final LinkedList<Job> foregroundJobs = new LinkedList();

    private static final LinkedList<Job> backgroundJobs = new LinkedList();


    /**
     * Process-wide scheduler. Job uses it to re-schedule repeats and, cast to WorkerPool, to drop
     * pending jobs.
     */
    public static volatile Scheduler instance = new WorkerPool();
    private final String tag;


    private final int maxCoreCount;
    private final int maxBackgroundCount;

    /**
     * Background threads are always flagged core and share one name. Other threads are suffixed
     * with the current coreCount and flagged core only below 4. Example: the core path at
     * coreCount 2 gets suffix _2 with core true. The non-core path first raises 4 to 5, then gets
     * _5 with core false.
     */
    private TaskScheduler createWorker(Dispatcher dispatcher) {
        TaskScheduler worker;
        if (dispatcher == Dispatcher.BACKGROUND) {
            worker = new TaskScheduler("JGCoroutineScope_" + dispatcher.name(), true, dispatcher);
        } else {
            boolean core = true;
            if (coreCount >= 4) {
                core = false;
            }
            worker = new TaskScheduler("JGCoroutineScope_" + dispatcher.name() + "_" + coreCount, core, dispatcher);
        }

        worker.setListener(this);
        return worker;
    }

    public WorkerPool() {
        this.tag = "JG_COMMON_COROUTINE";
        this.maxCoreCount = 4;
        this.maxBackgroundCount = 2;
    }

    /**
     * setWorker returns the job, so the worker is recorded before posting. Job.dispatch later
     * cancels the job against that worker.
     */
    private void enqueue(Job job) {
        Worker worker = this.obtainWorker(job.getDispatcher());
        if (worker != null) {
            worker.postJob(job.setWorker(worker));
        } else {
            Logger.logError("JG_COMMON_COROUTINE", job.getDispatcher().name() + " 线程繁忙，排队中...");
            this.addPending(job);
        }
    }


    /**
     * MAIN and IO jobs share the foreground list. Only BACKGROUND jobs go to the background list.
     */
    private void addPending(Job job) {
        LinkedList queue;
        if (job.getDispatcher() == Dispatcher.BACKGROUND) {
            queue = backgroundJobs;
            synchronized (queue) {
                backgroundJobs.addLast(job);
            }
        } else {
            queue = foregroundJobs;
            synchronized (queue) {
                foregroundJobs.addLast(job);
            }
        }
    }

    // Only an idle existing worker is returned; a newly created one is not, so the job goes to the pending queue.
    public Worker obtainWorker(Dispatcher dispatcher) {
        Worker worker = null;
        if (dispatcher == Dispatcher.MAIN) {
            worker = MAIN_WORKER;
        } else {
            int index;
            if (dispatcher == Dispatcher.IO) {
                // The scan, the coreCount checks and any creation all happen under the coreWorkers
                // lock. onWorkerExit also changes coreCount under this lock.
                synchronized (coreWorkers) {
                    for (index = 0; index < coreWorkers.size(); ++index) {
                        Worker candidate = coreWorkers.get(index);
                        synchronized (coreWorkers.get(index)) {
                            if (candidate.isIdle() && candidate.isAvailable()) {
                                worker = coreWorkers.get(index);
                                // This log casts the worker to Thread, so every registered core
                                // worker must be a Thread.
                                Logger.logWarn("JG_COMMON_COROUTINE", "线程获取-核心复用：" + coreCount + "  " + ((Thread) worker).getName());
                                break;
                            }
                        }
                    }

                    // Example: with 3 busy core workers, a miss creates a fourth and coreCount
                    // becomes 4. The next miss creates a non-core worker and raises the count to
                    // 5. At 7, nothing is created.
                    if (worker == null) {
                        if (coreCount < 4) {
                            TaskScheduler created = this.createWorker(dispatcher);
                            Logger.logError("JG_COMMON_COROUTINE", "线程获取-核心创建：" + coreCount + "  " + created.getName());
                            coreWorkers.add(created);
                            ++coreCount;
                        } else if (coreCount < 7) {
                            ++coreCount;
                            TaskScheduler created = this.createWorker(dispatcher);
                            Logger.logError("JG_COMMON_COROUTINE", "线程创建-非核心线程：" + coreCount + "  " + created.getName());
                        }
                    }
                }
            } else {
                // Reached by any dispatcher other than MAIN and IO.
                synchronized (backgroundWorkers) {
                    if (!backgroundWorkers.isEmpty()) {
                        for (index = 0; index < backgroundWorkers.size(); ++index) {
                            Worker candidate = backgroundWorkers.get(index);
                            if (candidate.isIdle() && candidate.isAvailable()) {
                                worker = backgroundWorkers.get(index);
                                Logger.logWarn("JG_COMMON_COROUTINE", "线程获取-background->复用...");
                                break;
                            }
                        }

                        // With two busy background workers, nothing is created and the job waits.
                        if (worker == null && backgroundWorkers.size() < 2) {
                            TaskScheduler created = this.createWorker(dispatcher);
                            Logger.logError("JG_COMMON_COROUTINE", "线程获取-background-->创建...");
                            backgroundWorkers.add(created);
                        }
                    } else {
                        TaskScheduler created = this.createWorker(dispatcher);
                        Logger.logError("JG_COMMON_COROUTINE", "线程获取-background->创建...");
                        backgroundWorkers.add(created);
                    }
                }
            }
        }

        return worker;
    }

    /**
     * Re-scheduling path. It forces repeat on and reuses the job as is, without going through
     * obtain.
     */
    public JobHandle schedule(Dispatcher dispatcher, Job job, long delay) {
        job.setDispatcher(dispatcher).setRepeat(true).setDelay(delay);
        this.enqueue(job);
        return new JobHandle(job);
    }

    /**
     * Runs once with no delay, because obtain leaves repeat false and delay 0.
     */
    public JobHandle post(Dispatcher dispatcher, Runnable runnable) {
        Job job = Job.obtain(runnable).setDispatcher(dispatcher);
        this.enqueue(job);
        return new JobHandle(job);
    }

    /**
     * With repeat set, the runnable first runs after delay and then again after each delay until
     * it is cancelled.
     */
    public JobHandle postDelayed(Dispatcher dispatcher, Runnable runnable, long delay) {
        Job job = Job.obtain(runnable).setDispatcher(dispatcher).setRepeat(true).setDelay(delay);
        this.enqueue(job);
        return new JobHandle(job);
    }

    /**
     * Must pick the same list that addPending used, based on the job's dispatcher. A null
     * dispatcher falls to the foreground list.
     */
    void removePending(Job job) {
        LinkedList queue;
        if (job.getDispatcher() == Dispatcher.BACKGROUND) {
            queue = backgroundJobs;
            synchronized (queue) {
                backgroundJobs.remove(job);
            }
        } else {
            queue = foregroundJobs;
            synchronized (queue) {
                foregroundJobs.remove(job);
            }
        }

    }


    /**
     * Hands the worker the oldest pending job on its side and returns true, or returns false when
     * none waits. On an empty foreground list, a non-persistent worker is also told to quit.
     */
    public boolean dispatchNext(Worker worker) {
        if (worker.getDispatcher() == Dispatcher.BACKGROUND) {
            synchronized (backgroundJobs) {
                if (!backgroundJobs.isEmpty()) {
                    worker.postJob(backgroundJobs.removeFirst().setWorker(worker));
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            synchronized (foregroundJobs) {
                if (foregroundJobs.isEmpty()) {
                    if (!worker.isPersistent()) {
                        worker.quit();
                    }

                    return false;
                } else {
                    worker.postJob(foregroundJobs.removeFirst().setWorker(worker));
                    return true;
                }
            }
        }
    }

    /**
     * Like postDelayed, but with repeat off: a single run after delay.
     */
    public JobHandle postOnceDelayed(Dispatcher dispatcher, Runnable runnable, long delay) {
        Job job = Job.obtain(runnable).setDispatcher(dispatcher).setRepeat(false).setDelay(delay);
        this.enqueue(job);
        return new JobHandle(job);
    }


    /**
     * Every non-background exit decrements coreCount, including exits of non-core workers, which
     * the list remove does not find.
     */
    public void onWorkerExit(Worker worker) {
        if (worker.getDispatcher() == Dispatcher.BACKGROUND) {
            synchronized (backgroundWorkers) {
                backgroundWorkers.remove(worker);
                Logger.logError("JG_COMMON_COROUTINE", "线程死亡：   " + coreCount);
            }
        } else {
            synchronized (coreWorkers) {
                coreWorkers.remove(worker);
                --coreCount;
                Logger.logError("JG_COMMON_COROUTINE", "线程死亡：   " + coreCount);
            }
        }

    }
}
