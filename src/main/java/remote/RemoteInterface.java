/*
 * Marker interface over IInterface, implemented by both the remote stub base and the boolean
 * proxy.
 */
package remote;

import android.os.IInterface;

public interface RemoteInterface extends IInterface { }
