// Stand-in for the Play services ads internal class M3_2 (the network monitor), as BoardContext reads its last capabilities.
package com.google.android.gms.internal.ads;

public class M3_2 {
    public Object p;
}
