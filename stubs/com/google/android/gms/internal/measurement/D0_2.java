// Stand-in for the measurement proto parameter-set builder (D0_2).
package com.google.android.gms.internal.measurement;

public class D0_2 {
    public boolean q;
    public final E0_2 p = new E0_2();

    public void f() {
        q = false;
    }

    public void i(G0_2 param) {
        p.params.add(param);
    }

    public Object d() {
        return p;
    }
}
