// Stand-in for the protobuf decoder's result registers (dz), as Analytics' readers leave values in them.
package com.google.android.gms.internal.ads;

public class dz {
    public int a;
    public long b;
    public Object c;
}
