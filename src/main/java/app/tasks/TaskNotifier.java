/*
 * Adapts one listener to OnCompleteListener. The constructor overload fixes the kind: 0 for a
 * continuation, 1 cancel, 2 whole-task, 3 failure and 4 success. Cancel is delivered through an
 * ActionRunnable of kind 1, which calls onCancel under lock. The other kinds post an Nu built from
 * this notifier, the task and a code.
 */
package app.tasks;

import app.dispatch2.ActionRunnable;

import com.google.android.gms.internal.ads.Nu;

import java.util.concurrent.Executor;

public final class TaskNotifier implements OnCompleteListener
{
	public final int kind;
	public final Executor executor;
	public final Object listener;
	public final Object lock;

	
	public TaskNotifier(Executor executor, Continuation continuation, TaskImpl task)
	{
		this.kind = 0;
		this.executor = executor;
		// Kind 0 stores the Continuation in lock and the TaskImpl in listener.
		this.lock = continuation;
		this.listener = task;
	}
	
	public TaskNotifier(Executor executor, CancelListener listener)
	{
		this.kind = 1;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}
	
	public TaskNotifier(Executor executor, SuccessListener listener)
	{
		this.kind = 4;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}
	
	public TaskNotifier(Executor executor, TaskListener listener)
	{
		this.kind = 2;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}
	
	public TaskNotifier(Executor executor, FailureListener listener)
	{
		this.kind = 3;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}
	
	@Override
	public final void onComplete(Task task) 
	{
		switch(this.kind)
		{
			case 0: 
		    	Nu runnable = new Nu(this, task, 2, false);
		        this.executor.execute(runnable);
				return;
				
			case 1: 
				this.notifyCanceled(task);
			return;
				
			case 2:
			    this.notifyCompletion(task);
			return;
				
			case 3: 
				this.notifyFailure(task);
			return;

			default: 
		    // Success listeners are posted only for successful tasks; failed or canceled tasks
		    // cause no call.
		    if (task.isSuccessful()) 
			{
		        synchronized (this.lock) 
		        {
		        }
		        this.executor.execute(new Nu(this, task, 6, false));
		    }
			return;
		}
	}
	
	private final void notifyCanceled(Task task) 
	{
	    // Nothing is posted unless the task was canceled.
	    if (task.isCanceled()) 
		{
	        synchronized (this.lock) 
	        {
	        }
			this.executor.execute(new ActionRunnable(1, this));
	    }
	}
	
	private final void notifyCompletion(Task task)
	{
	    synchronized (this.lock) {
	    }
	    // Posted on every completion, whatever the outcome.
	    this.executor.execute(new Nu(this, task, 4, false));
	}
	
	private final void notifyFailure(Task task) 
	{
	    // Only a task that is neither successful nor canceled reaches the failure listener.
	    if (task.isSuccessful() || task.isCanceled()) 
		{	    	
	        return;
	    }
	    synchronized (this.lock) 
	    {
	    }
	    this.executor.execute(new Nu(this, task, 5, false));
	}
}
