/*
 * Abstract client base that adds nothing to BaseClient; its constructor passes an integer,
 * context, looper and both connection listeners through unchanged.
 */
package app.tracking;

import android.content.Context;
import android.os.Looper;

import remote.BaseClient;
import remote.ConnectionCallbacks;
import remote.ConnectionFailedListener;

public abstract class ServiceClient extends BaseClient {
    public ServiceClient(int i, Context context, Looper looper, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(i, context, looper, connectionCallbacks, connectionFailedListener);
    }
}
