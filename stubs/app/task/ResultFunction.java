// Stand-in for the event store's database function interface (datatransport), as TaskHandler implements it.
package app.task;

public interface ResultFunction {
    Object apply(Object value);
}
