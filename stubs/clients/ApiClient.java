// Stand-in for a Play services API client, as TaggedDelegate's remote call reads its service.
package clients;

public class ApiClient {
    public Object service;

    public Object getService() {
        return service;
    }
}
