/*
 * Callback for a canceled task; TaskForwarder and BlockingTaskListener implement it.
 */
package app.tasks;

public interface CancelListener
{
    void onCancel();
}
