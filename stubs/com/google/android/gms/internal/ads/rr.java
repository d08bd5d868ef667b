// Stand-in for the ads media player's handler wrapper (rr), as ExploreTab's listener-set role uses it.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public class rr {
    public final Handler a;

    public rr(Handler a) {
        this.a = a;
    }

    public static kr d() {
        return new kr();
    }
}
