/*
 * Releases a single-count latch on the first cancel, failure or success callback, so a thread
 * waiting on it wakes once any outcome arrives; later calls change nothing.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public final class BlockingTaskListener implements SuccessListener, FailureListener, CancelListener
{
	public final CountDownLatch latch = new CountDownLatch(1);
	
	@Override
	public final void onCancel() 
	{
	    this.latch.countDown();
	}
	
	@Override
	public final void onFailure(Exception preResult) 
	{
	    this.latch.countDown();
	}
	
	@Override
    public final void onSuccess(Object preResult) 
	{
	    this.latch.countDown();
    }
}
