// Stand-in for the measurement scheduler (b0_2): a worker thread that runs posted work.
package app.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b0_2 {
    private Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> worker = new Thread(r, "measurement"));

    public void k() {
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void o(Runnable work) {
        executor.execute(work);
    }
}
