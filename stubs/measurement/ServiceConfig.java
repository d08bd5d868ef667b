// Stand-in for the measurement service config, as TaskRunner gives it the store.
package measurement;

public class ServiceConfig {
    public DataStore store;
}
