// Stand-in for the Play services ads internal class n6 (one flag with its default), as the merged code here reads it.
package com.google.android.gms.internal.ads;

public class n6 {
    public final String key;
    public final Object value;

    public n6(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object r() {
        return O1.r_2.d.c.a(this);
    }
}
