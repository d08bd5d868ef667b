// Stand-in for the Play services ads internal class R3_2 (uptime holder), as BoardContext reads it.
package com.google.android.gms.internal.ads;

public class R3_2 {
    public Object a;
}
