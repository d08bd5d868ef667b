// Stand-in for the Play services ads internal immediate future Pu, as BoardContext starts a chain with it.
package com.google.android.gms.internal.ads;

public class Pu extends uu {
    public Pu(Object value) {
        super(value);
    }
}
