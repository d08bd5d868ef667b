// Stand-in for the holder of the event store, as TaskHandler reads it.
package app.storage;

public class StoreHolder {
    public Object wrapper;
    public Object base;
}
