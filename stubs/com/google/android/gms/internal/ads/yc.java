// Stand-in for the Play services ads internal debug-logging state (yc): its lock and whether logging is on.
package com.google.android.gms.internal.ads;

public class yc {
    public static final Object b = new Object();
    public static boolean c;
}
