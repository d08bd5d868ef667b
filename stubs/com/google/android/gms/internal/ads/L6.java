// Stand-in for the Play services ads internal flag list L6, as AdsManager reads its thread-choice flags.
package com.google.android.gms.internal.ads;

public class L6 {
    public static final n6 a = new n6("gads:init_on_bg_thread_a", Boolean.TRUE);
    public static final n6 b = new n6("gads:init_on_single_bg_thread", Boolean.FALSE);
}
