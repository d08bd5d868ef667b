/*
 * Abstract asynchronous result. Callers attach cancel, success, failure or result listeners, each
 * run on a given executor, chain a Continuation with continueWith, and query completion, success,
 * exception and result.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Task
{
	public abstract Task addCancelListener(Executor executor, CancelListener listener);
	public abstract Task addSuccessListener(Executor executor, TaskListener listener);
	public abstract Task addFailureListener(Executor executor, FailureListener listener);
	public abstract Task addResultListener(Executor executor, SuccessListener listener);
	public abstract TaskImpl continueWith(Executor taskExecutor, Continuation continuation);
	public abstract boolean isCanceled();
	public abstract boolean isComplete();
	public abstract boolean isSuccessful();
	public abstract Exception getException();
	public abstract Object getResult();
}
