/*
 * Abstract stub base that joins BaseStub with RemoteInterface and exposes a zero NO_FLAGS
 * constant.
 */
package remote;

import ipc.BaseStub;

public abstract class AbstractRemoteStub extends BaseStub implements RemoteInterface {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }
}
