// Stand-in for the Play services client type that TaggedDelegate's remote call casts to.
package service;

import clients.ApiClient;

public class ServiceClient extends ApiClient {
}
