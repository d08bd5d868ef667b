package app.measurement;

import android.os.Handler;

import com.google.android.gms.internal.ads.Ur;

import app.util.TaskRunnable;
import remote.Preconditions;

/**
 * Runs {@link #run()} after a delay on a handler bound to the main looper.
 *
 * <p>All tasks share one handler instance.
 */
public abstract class DelayedTask {
    /**
     * Kept to reach the context, clock and logger.
     */
    public final ServiceHost service;
    public final TaskRunnable runnable;
    public volatile long scheduledAt;
    public static volatile Ur sharedHandler;

    /**
     * The runnable is built once and reused, so cancel() can remove exactly what schedule()
     * posted.
     */
    public DelayedTask(ServiceHost service) {
        Preconditions.checkNotNull(service);
        this.service = service;
        runnable = new TaskRunnable(this, service, 1, false);
    }

    /** Callback for when the timer fires. */
    public abstract void run();

    /**
     * Cancels any pending run, then schedules this task to run after {@code delay} milliseconds.
     * A negative delay only cancels.
     *
     * @param delay The delay in milliseconds until the timer should fire.
     */
    public final void schedule(long delay) {
        // Cancelling first means at most one run of this task is ever pending.
        cancel();
        if (delay >= 0) {
            service.clock().getClass();
            // Wall-clock time of the last scheduling. cancel() resets it to 0.
            scheduledAt = System.currentTimeMillis();
            if (!getHandler().postDelayed(runnable, delay)) {
                // postDelayed returns false when the looper is exiting. The failure is logged and
                // not retried.
                service.logger().error.log(delay, "Failed to schedule delayed post. time");
            }
        }
    }

    /**
     * Cancels any currently scheduled run of this task.
     */
    public final void cancel() {
        scheduledAt = 0;
        getHandler().removeCallbacks(runnable);
    }

    /**
     * Returns the handler shared by all tasks, creating it on the main looper on first use.
     *
     * @return A Handler that supports posting work scheduled for the future.
     */
    public final Handler getHandler() {
        // Double-checked locking on the volatile field creates only one shared handler across all
        // tasks.
        if (sharedHandler != null) {
            return sharedHandler;
        }
        synchronized (DelayedTask.class) {
            if (sharedHandler == null) {
                sharedHandler = new Ur(service.context().getMainLooper(), 1, false);
            }
            return sharedHandler;
        }
    }
}
