// Stand-in for Firebase Storage's per-listener handler, as ProgressListenerAdapter uses it: keeps the listener's executor.
package handlers;

import java.util.concurrent.Executor;

public final class ExecutorHandler {
    public final Executor executor;

    public ExecutorHandler(Executor executor) {
        this.executor = executor;
    }
}
