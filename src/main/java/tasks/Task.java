package tasks;

/**
 * Work queued on the board: the simulation runner runs it, one task per id and pass.
 */
public interface Task {
    /** The uuid of the element this task updates. */
    String getId();

    /**
     * Runs on the main thread in the pass after it is queued.
     */
    void run();
}
