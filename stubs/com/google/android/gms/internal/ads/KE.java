// Stand-in for the ads media player's track output (KE), as AppInfoDataSource writes samples to it.
package com.google.android.gms.internal.ads;

public interface KE {
    void c(int length, rq data);

    void d(long timeUs, int flags, int size, int offset, Object cryptoData);
}
