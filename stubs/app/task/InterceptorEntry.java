// Stand-in for a firebase component entry, as TaskHandler's traced factory unwraps it.
package app.task;

public class InterceptorEntry {
    public final Interceptor interceptor;

    public InterceptorEntry(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
