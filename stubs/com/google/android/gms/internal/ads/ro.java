// Stand-in for the ads media player's listener invocation (ro), as ExploreTab's listener-set role queues it.
package com.google.android.gms.internal.ads;

public interface ro {
    void a(Object listener);
}
