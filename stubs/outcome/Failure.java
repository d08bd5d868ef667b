// Stand-in for Kotlin's Result failure value, as AppUtils wraps and rethrows an exception with it.
package outcome;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
