// Stand-in for the Play services ads internal future uu, as BoardContext chains it: holds a finished value.
package com.google.android.gms.internal.ads;

public class uu {
    public final Object value;

    public uu(Object value) {
        this.value = value;
    }
}
