/*
 * Receives a finished save's outcome: the error, or null on success.
 */
package storage;

public interface ErrorListener {
    void onError(Throwable error);
}
