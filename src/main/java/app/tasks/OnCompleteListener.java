/*
 * Notified with the finished task whatever its outcome; GenericHolder queues these.
 */
package app.tasks;

public interface OnCompleteListener
{
    void onComplete(Task result);
}
