// Stand-in for the Play services ads internal logger Y9, as the merged code here calls it.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class Y9 {
    public static void m(String message) { Log.i("Ads", message); }
    public static void q(String message, Throwable error) { Log.e("Ads", message, error); }
    public static void r(String message) { Log.d("Ads", message); }
    public static void s(String message) { Log.e("Ads", message); }
    public static void t(String message, Throwable error) { Log.w("Ads", message, error); }
    public static void u(String message, Throwable error) { Log.w("Ads", message, error); }
}
