// Stand-in for the ads media player's clock (zn), as ExploreTab's listener-set role calls it: makes a handler wrapper on a looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class zn {
    public rr d(Looper looper, Handler.Callback callback) {
        return new rr(new Handler(looper, callback));
    }
}
