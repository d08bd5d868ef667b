// Stand-in for the Play services ads internal class f9, as BoardContext reads its shared converter.
package com.google.android.gms.internal.ads;

public class f9 {
    public static final p_2 b = new p_2();
}
