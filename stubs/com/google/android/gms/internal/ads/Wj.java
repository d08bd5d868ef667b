// Stand-in for the Play services ads internal logger Wj, as AdStrings calls it.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class Wj {
    public static void l(String tag, String message) {
        Log.d(tag, message);
    }
}
