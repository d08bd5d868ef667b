package app.ui;

/**
 * Starts a queued storage task on the executor it was handed to (kind 2: an upload).
 */
public final class StorageTask implements Runnable {
    public final int kind;
    public final Runnable task;

    public StorageTask(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on whichever thread the executor uses. kind is not read here.
        task.run();
    }
}
