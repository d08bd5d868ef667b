// Stand-in for the event store's settings, as TaskHandler reads the page size.
package app.storage;

public class QueryConfig {
    public int limit = 200;
}
