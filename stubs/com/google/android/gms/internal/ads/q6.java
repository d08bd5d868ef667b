// Stand-in for the Play services ads internal class q6 (the flag list and registry), as the merged code here reads it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class q6 {
    public static final n6 F4 = new n6("gads:report_error_code", Boolean.FALSE);
    public static final n6 H0 = new n6("gads:activity_timeout_ms", 3600000L);
    public static final n6 w9 = new n6("gads:init_on_bg_thread", Boolean.TRUE);
    public static Context context;
    public final Map<n6, Object> values = new HashMap<>();

    public static void a(Context c) {
        context = c.getApplicationContext();
    }

    public Object a(n6 flag) {
        return values.containsKey(flag) ? values.get(flag) : flag.value;
    }
}
