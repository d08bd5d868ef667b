// Stand-in for a measurement proto parameter builder (G0_2): a name and a value.
package com.google.android.gms.internal.measurement;

public class G0_2 {
    public String name;
    public Object value;

    public void h(String name) {
        this.name = name;
    }
}
