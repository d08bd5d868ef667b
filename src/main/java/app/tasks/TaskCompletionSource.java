/*
 * Producer side of one TaskImpl: setting a result or an exception completes the owned task.
 */
package app.tasks;

import remote.y;

public final class TaskCompletionSource
{
	public final TaskImpl task;
	
	public TaskCompletionSource()
	{
		task = new TaskImpl();
	}
	
	public final void getExceptionInternal(Exception exception)
    {
		task.setException(exception);
    }
	
	public final void getResultInternal(Object t) 
	{
	    task.setResult(t);
	}
	
	public final void trySetException(Exception exception) 
	{
	    TaskImpl taskImpl = task;
	    taskImpl.getClass();
	    y.j(exception, "Exception must not be null");
	    synchronized (taskImpl.lock) 
	    {
	        // A completed task keeps its first outcome, and a later exception is dropped without
	        // error.
	        if (taskImpl.complete) 
	        {
				return;
	        }
	        taskImpl.complete = true;
	        taskImpl.exception = exception;
	    }
	    // Dispatch runs outside the lock, so listeners can read the task freely.
	    taskImpl.listeners.dispatchResult(taskImpl);
	}
	
}
