// Stand-in for the measurement session state, as TaskRunner reads its timer and context on the worker thread.
package measurement;

import com.google.android.gms.internal.ads.f1_2;

public class SessionState {
    public final f1_2 timer = new f1_2();
    public Object context;
    public Thread worker;

    public void checkOnWorkerThread() {
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
