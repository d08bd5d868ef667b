// Stand-in for the Play services ads internal class lm (a mediation adapter entry), as GenericHolder reads it.
package com.google.android.gms.internal.ads;

public class lm {
    public final String a;

    public lm(String a) {
        this.a = a;
    }
}
