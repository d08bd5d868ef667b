// Stand-in for the gms-tasks completion source, as TaggedDelegate's remote call completes it: keeps the result.
package tasks;

public class TaskCompletion {
    public Object result;
    public boolean complete;

    /**
     * A second call overwrites the result here; the gms TaskCompletionSource throws once the task
     * is already complete.
     */
    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }
}
