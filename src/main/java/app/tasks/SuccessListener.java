/*
 * Receives a successful task's result; TaskNotifier posts to it only after success.
 */
package app.tasks;

public interface SuccessListener
{
    void onSuccess(Object preResult);
}
