// Stand-in for the ads media player's stream reader state (DE), as AppInfoDataSource reads it: output, first-sample flag, start time and timestamps.
package com.google.android.gms.internal.ads;

public class DE {
    public KE k;
    public boolean l;
    public long i;
    public final Timestamps m = new Timestamps();

    public static class Timestamps {
        public long last;

        public long q(boolean reset) {
            return last;
        }
    }
}
