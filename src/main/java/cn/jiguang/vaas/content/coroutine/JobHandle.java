/*
 * Cancel token returned by the scheduler. It holds the job weakly and records its runnable's hash.
 * Cancel does nothing if the job was collected, was recycled for another runnable, or had no
 * runnable. It then cancels any handle chained in next.
 */
package cn.jiguang.vaas.content.coroutine;

import java.lang.ref.WeakReference;

public class JobHandle {
    private WeakReference<Job> jobRef;
    private int hash;
    JobHandle next;

    public JobHandle(Job job) {
        this.hash = 0;
        this.jobRef = new WeakReference(job);
        if (job != null) {
            this.hash = job.getHash();
        }

    }

    public void cancel() {
        if (this.jobRef != null && this.jobRef.get() != null && (this.jobRef.get()).getHash() == this.hash && this.hash != 0) {
            this.jobRef.get().dispatch();
            this.jobRef = null;
        }

        if (this.next != null) {
            this.next.cancel();
            this.next = null;
        }

    }
}
