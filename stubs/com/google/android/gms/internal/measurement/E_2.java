// Stand-in for the measurement rule engine (measurement.E_2): with no rules loaded here it applies none.
package com.google.android.gms.internal.measurement;

public class E_2 {
    public final c c = new c();

    public boolean b(b_2 event) throws W_2 {
        c.a = event;
        c.b = event;
        return false;
    }
}
