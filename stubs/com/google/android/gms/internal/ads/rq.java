// Stand-in for the ads media player's parsable byte array (rq), as AppInfoDataSource builds it: bytes and a read position.
package com.google.android.gms.internal.ads;

public class rq {
    public final byte[] data;
    public final int limit;
    public int position;

    public rq(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    public int g() {
        return limit - position;
    }
}
