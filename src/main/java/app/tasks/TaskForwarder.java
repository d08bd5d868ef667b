/*
 * Copies one task's outcome onto another. The cancel, success and failure callbacks set the same
 * state on the held TaskImpl, while onComplete posts an Nu with code 3, built from this forwarder
 * and the finished task, to the executor.
 */
package app.tasks;

import com.google.android.gms.internal.ads.Nu;

import java.util.concurrent.Executor;

public final class TaskForwarder implements SuccessListener, FailureListener, CancelListener, OnCompleteListener
{
	public final TaskImpl task;
	public final Executor executor;
	public final Continuation listener;
	
	public TaskForwarder(Executor executor, Continuation continuation, TaskImpl task) 
	{
        this.executor = executor;
		this.listener = continuation;
		this.task = task;
    }
	
	@Override
	public final void onCancel()
	{
		this.task.setCanceled();
	}
	
	@Override
	public final void onSuccess(Object preResult)
	{
		this.task.setResult(preResult);
	}
	
	@Override
	public final void onFailure(Exception e)
	{
		this.task.setException(e);
	}

	@Override
	public final void onComplete(Task task) 
	{
        Nu runnable = new Nu(this, task, 3, false);
        this.executor.execute(runnable);
    }
}
