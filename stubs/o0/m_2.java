// Stand-in for WorkManager's worker wrapper (o0.m_2): the spec (its worker class name), the worker, its future and result, and whether it finished.
package o0;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class m_2 {
    public static final String H = "WorkerWrapper";
    public final Spec s = new Spec();
    public ListenableWorker t;
    public ListenableFuture F;
    public n0.m_2 v;
    public boolean finished;

    public static class Spec {
        public String c;
    }

    public void b() {
        finished = true;
    }
}
