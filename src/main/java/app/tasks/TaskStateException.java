/*
 * Unchecked IllegalStateException subtype carrying an optional message and cause.
 */
package app.tasks;

public final class TaskStateException extends IllegalStateException 
{
    public static final int VERSION = 0;

    public TaskStateException() {
    }
	
    public TaskStateException(String str, Throwable th) 
	{
        super(str, th);
    }
}
