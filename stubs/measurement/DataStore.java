// Stand-in for the measurement data store, as TaskRunner hands it to the service config.
package measurement;

public class DataStore {
}
