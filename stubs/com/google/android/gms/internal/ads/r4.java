// Stand-in for the Play services base binder proxy (r4): the remote binder and its interface descriptor.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class r4 {
    public final IBinder p;
    public final String q;

    public r4(IBinder remote, String descriptor) {
        this.p = remote;
        this.q = descriptor;
    }
}
