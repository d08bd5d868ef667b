package app.tasks;

/**
 * Receives the finished Task itself, not its result value.
 */
public interface TaskListener
{
    void onSuccess(Task preResult);
}
