package measurement;

import java.util.concurrent.Executor;

/**
 * Executor whose behaviour is fixed by the mode chosen at construction.
 */
public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs the task on the calling thread; any other mode hands it to the shared task executor.
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                // Any non-zero mode takes this path, not just 1.
                m.a_2.j0().h.i.execute(runnable);
                return;
        }
    }
}
