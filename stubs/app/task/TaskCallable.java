// Stand-in for the event store's guarded-call interface (datatransport), as TaskHandler implements it.
package app.task;

public interface TaskCallable {
    Object call();
}
