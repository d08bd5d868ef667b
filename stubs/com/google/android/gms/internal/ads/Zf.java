// Stand-in for the Play services ads internal helper Zf (state checks and tracker plumbing), as the merged code here calls it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Zf {
    public static void X(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static Aq f(Context context, int kind) {
        return new Aq();
    }

    public static void Z(uu result, Eq sink, Aq tracker, boolean flush) {
        tracker.b(result.value != null);
        sink.a(tracker);
        if (flush) {
            sink.g();
        }
    }
}
