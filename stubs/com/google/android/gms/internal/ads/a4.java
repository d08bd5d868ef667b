// Stand-in for the Play services ads internal class a4 (visibility timing), as BoardContext reads and resets it.
package com.google.android.gms.internal.ads;

public class a4 {
    public long a;
    public long b;
    public long c = -1L;
    public boolean d;
}
