// Stand-in for the Play services ads internal class xr, as BoardContext reads its default signals.
package com.google.android.gms.internal.ads;

public class xr {
    public static final o3_2 a = new o3_2();
}
