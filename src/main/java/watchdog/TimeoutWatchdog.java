/*
 * Starts itself on construction and waits on a one-count latch for the given time. If the latch is
 * not released first, or the wait is interrupted, it calls onTimeout on the watched task and sets
 * timedOut.
 */
package watchdog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {

    /**
     * The task is held weakly, so the watchdog does not keep it alive, and a task that has been
     * collected gets no callback.
     */
    public final WeakReference reference;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;

    public TimeoutWatchdog(Watchable task, long millis) {
        this.reference = new WeakReference(task);
        this.timeoutMillis = millis;
        this.latch = new CountDownLatch(1);
        timedOut = false;
        // Because the constructor starts the thread, the wait begins as soon as the object exists,
        // and no separate start call is needed.
        start();
    }

    public final void run() {
        Reference ref = reference;
        try {
            // await returns false only when the time runs out with the count still at 1.
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                Watchable task = (Watchable) ref.get();
                if (task != null) {
                    task.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            Watchable task = (Watchable) ref.get();
            if (task != null) {
                task.onTimeout();
                this.timedOut = true;
            }
        }
    }
}
