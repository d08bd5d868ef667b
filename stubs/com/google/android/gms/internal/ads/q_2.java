// Stand-in for the Play services ads internal class q_2 (request timings), as BoardContext reads them.
package com.google.android.gms.internal.ads;

public class q_2 {
    public long a, b, c, d, e, f, g, h;
}
