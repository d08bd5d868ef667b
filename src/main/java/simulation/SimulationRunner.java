package simulation;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;

import app.board.fragment.DispatchTask;
import board.BoardUndoListener;
import tasks.Task;

/**
 * Runs the board's queued tasks in passes on the main thread: the tasks queued before a pass run in
 * it, those they queue run in the next one, so every pass is one gate delay. A task for an element
 * that already waits in the queue is not queued twice.
 */
public final class SimulationRunner {
    public final BoardUndoListener undoListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchTask pass = new DispatchTask(26, this);
    /** Tasks of the pass being run. */
    public ArrayList actions = new ArrayList();
    /** Tasks for the next pass. */
    public ArrayList pending = new ArrayList();
    /** Passes run while the board's services are started. */
    public boolean running;
    /** A pass is posted and not finished. */
    public boolean scheduled;
    public boolean dirty;

    public SimulationRunner(BoardUndoListener undoListener) {
        this.undoListener = undoListener;
    }

    public void enqueue(Task task) {
        update(task);
    }

    /**
     * running is set before queuing, so this task posts a pass at once; enqueue before start only
     * queues.
     */
    public void start(Task task) {
        running = true;
        update(task);
    }

    /** Queues the task, if any, and posts a pass when tasks wait and none is posted. */
    public void update(Task task) {
        if (task != null) {
            String id = task.getId();
            boolean queued = false;
            for (Object waiting : pending) {
                // Duplicates are checked only against pending, not against the pass being run. A
                // null id never matches, so such tasks are always queued.
                if (id != null && id.equals(((Task) waiting).getId())) {
                    queued = true;
                    break;
                }
            }
            if (!queued) {
                pending.add(task);
            }
        }
        // A set dirty flag alone also posts a pass, with an empty task list.
        if (running && !scheduled && (!pending.isEmpty() || dirty)) {
            dirty = false;
            // Swapping lists puts tasks queued during the pass into the fresh pending list, so
            // they wait for the next pass.
            actions = pending;
            pending = new ArrayList();
            scheduled = true;
            handler.post(pass);
        }
    }
}
