// Stand-in for the Play services ads internal flag list J6, as AppUtils reads the debug-logging flag.
package com.google.android.gms.internal.ads;

public class J6 {
    public static final n6 a = new n6("gads:debug_logging_feature:enable", Boolean.FALSE);
}
