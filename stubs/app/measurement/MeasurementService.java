// Stand-in for the measurement service (analytics/measurement), as TaskRunner starts it: its parts, counters and queue of pending work.
package app.measurement;

import measurement.ActionListener;
import measurement.DataStore;
import measurement.Heartbeat;
import measurement.Reporter;
import measurement.ServiceConfig;
import measurement.SessionState;
import measurement.SessionTracker;
import measurement.UploadScheduler;

import support.ComponentHolder;

import java.util.ArrayDeque;

public class MeasurementService {
    public ActionListener actionListener;
    public UploadScheduler uploadScheduler;
    public DataStore store = new DataStore();
    public SessionTracker sessionTracker;
    public Heartbeat heartbeat;
    public EventUtils eventUtils;
    public Reporter reporter;
    public ComponentHolder componentHolder;
    public int componentCount;
    public int initializedCount;
    public boolean initialized;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final ServiceConfig config = new ServiceConfig();
    private final Logger logger = new Logger();
    private final SessionState scheduler = new SessionState();

    public SessionState scheduler() {
        return scheduler;
    }

    public ServiceConfig config() {
        return config;
    }

    public Logger logger() {
        return logger;
    }

    public Object clock() {
        return this;
    }

    public static void checkInitialized(UploadScheduler part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public void processQueue() {
        if (!initialized) {
            return;
        }
        for (Runnable work; (work = queue.poll()) != null; ) {
            work.run();
        }
    }
}
