package render;

import tasks.Task;

/**
 * Asks for the board to be drawn again; the runner redraws after every task it runs.
 */
public final class RedrawRequest implements Task {
    @Override
    public String getId() {
        // A fixed id, so at most one redraw waits in the queue at a time.
        return "redraw";
    }

    @Override
    public void run() {
    }
}
