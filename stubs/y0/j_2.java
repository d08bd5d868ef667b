// Stand-in for WorkManager's settable future (y0.j_2): set from another future (k) or failed (j).
package y0;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;

public class j_2 extends CompletableFuture<Object> {
    /**
     * This always returns true; a Guava-style setFuture returns false when the future is already
     * done.
     */
    public boolean k(ListenableFuture source) {
        source.addListener(() -> {
            try {
                complete(source.get());
            } catch (Exception e) {
                completeExceptionally(e);
            }
        }, Runnable::run);
        return true;
    }

    public boolean j(Throwable error) {
        return completeExceptionally(error);
    }
}
