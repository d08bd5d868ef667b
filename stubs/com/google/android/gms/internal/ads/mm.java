// Stand-in for the Play services ads internal class mm (an error report), as GenericHolder builds it.
package com.google.android.gms.internal.ads;

import O1.z0_2;

public class mm {
    public final int a;
    public final z0_2 b;

    public mm(int a, z0_2 b) {
        this.a = a;
        this.b = b;
    }
}
