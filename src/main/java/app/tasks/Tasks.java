/*
 * Shared default success and failure listener instances, created once at class load.
 */
package app.tasks;

public abstract class Tasks
{
	public static final DefaultSuccessListener DEFAULT_SUCCESS = new DefaultSuccessListener();
	public static final DefaultFailureListener DEFAULT_FAILURE = new DefaultFailureListener();
	
}
