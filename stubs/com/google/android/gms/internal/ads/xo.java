// Stand-in for the ads media player's iteration-finished callback (xo), as ExploreTab's listener-set role calls it.
package com.google.android.gms.internal.ads;

public interface xo {
    void d(Object listener, Object flags);
}
