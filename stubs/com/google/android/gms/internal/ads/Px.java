// Stand-in for the ads media player's data-source interface (Px), as AppInfoDataSource implements and wraps it.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface Px {
    void i();

    long o(iz spec);

    Map a();

    void b(NB listener);

    Uri e();

    int r(byte[] buffer, int offset, int length) throws IOException;
}
