// Stand-in for the Play services ads internal converter type p_2, as BoardContext reads f9.b.
package com.google.android.gms.internal.ads;

public class p_2 {
}
