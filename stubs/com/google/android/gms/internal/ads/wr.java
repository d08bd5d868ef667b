// Stand-in for the Play services ads internal class wr, as BoardContext reads its default signals.
package com.google.android.gms.internal.ads;

public class wr {
    public static final o3_2 a = new o3_2();
}
