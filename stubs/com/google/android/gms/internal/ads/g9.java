// Stand-in for the Play services ads internal class g9 (the ads engine), as BoardContext looks a function up in it.
package com.google.android.gms.internal.ads;

public class g9 {
    public i9 a(String name, p_2 in, p_2 out) {
        return new i9(name);
    }
}
