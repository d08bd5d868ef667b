/*
 * Receives the exception of a failed task; TaskNotifier kind 3 targets it.
 */
package app.tasks;

public interface FailureListener
{
    void onFailure(Exception e);
}
