// Stand-in for the Play services ads internal futures helper u_2, as AppUtils calls it: logs the future's failure under a name.
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

public class u_2 {
    public static void k(ListenableFuture future, String name) {
        future.addListener(() -> {
            try {
                future.get();
            } catch (Exception e) {
                Log.w("Ads", name, e);
            }
        }, Runnable::run);
    }
}
