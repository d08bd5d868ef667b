/*
 * Moves the outcome of a finished job into a Resolver's future when called as a completion
 * callback. A null throwable means normal completion: the job's state is read, unwrapped from a
 * PendingHolder if one is present, and set as the result. A CancellationException cancels the
 * future, and any other throwable is set as its exception. Every branch marks the resolver
 * completed first, and result, waiter and extra are cleared only when the future accepts the
 * outcome.
 */
package app.ads;

import functions.CompletionHandler;

import app.reflect.LambdaBase;

import coroutines.CompletedExceptionally;
import coroutines.Pending;
import coroutines.PendingHolder;
import coroutines.ResultHolder;

import java.util.concurrent.CancellationException;

import futures.Resolver;
import futures.Waiter;

import lang.Units;

public final class DeferredCompletion extends LambdaBase implements CompletionHandler {
    public final Resolver deferred;
    public final ResultHolder job;

    public DeferredCompletion(Resolver deferred, ResultHolder job) {
        super(1);
        this.deferred = deferred;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        Object innerState;
        Throwable throwable = (Throwable) obj;
        Resolver deferred = this.deferred;
        if (throwable != null) {
            Boolean isCancelled = throwable instanceof CancellationException;
            if (isCancelled) {
                deferred.completed = true;
                Waiter waiter = deferred.waiter;
                // Passing true to cancel allows a running task to be interrupted.
                if (waiter != null && waiter.future.cancel(true)) {
                    deferred.result = null;
                    deferred.waiter = null;
                    deferred.extra = null;
                }
            } else {
                deferred.completed = true;
                Waiter waiter2 = deferred.waiter;
                if (waiter2 != null && waiter2.future.setException(throwable)) {
                    deferred.result = null;
                    deferred.waiter = null;
                    deferred.extra = null;
                }
            }
        } else {
            Object state = this.job.getState();
            if (state instanceof Pending) {
                // A normal-completion call while the job is still Pending counts as an error.
                throw new IllegalStateException("This job has not completed yet");
            }
            if (state instanceof CompletedExceptionally) {
                // sneakyThrow rethrows the job's cause unchecked, and the throw keyword only
                // satisfies the compiler.
                throw sneakyThrow(((CompletedExceptionally) state).cause);
            }
            PendingHolder pendingHolder;
            if (state instanceof PendingHolder) {
                pendingHolder = (PendingHolder) state;
            } else {
                pendingHolder = null;
            }
            // The state is replaced only when the holder exists and its pending value is non-null,
            // so in every other case the raw state becomes the result.
            if (!(pendingHolder == null || (innerState = pendingHolder.pending) == null)) {
                state = innerState;
            }
            deferred.completed = true;
            Waiter waiter3 = deferred.waiter;
            // set returns false if the future is already done, and then the resolver's fields are
            // left as they were.
            if (waiter3 != null && waiter3.future.set(state)) {
                deferred.result = null;
                deferred.waiter = null;
                deferred.extra = null;
            }
        }
        return Units.UNIT;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op, so the original throwable is thrown unchanged,
        // whether checked or not.
        throw (T) thrown;
    }
}
