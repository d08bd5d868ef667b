/*
 * Maps a finished Task to a value; TaskForwarder and TaskNotifier hold one.
 */
package app.tasks;

public interface Continuation
{
	Object apply(Task task);
}
