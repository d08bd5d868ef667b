// Stand-in for the Play services ads internal helper Zf (state checks and tracker plumbing), as the merged code here calls it.
package com.google.android.gms.internal.ads;

public class Zf {
    public static void X(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
