// Stand-in for a measurement rule-engine event (b_2): name, time and parameters.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

public class b_2 {
    public final String a;
    public final long time;
    public final Map params;

    public b_2(String name, long time, Map params) {
        this.a = name;
        this.time = time;
        this.params = params;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && a.equals(((b_2) other).a) && time == ((b_2) other).time && Objects.equals(params, ((b_2) other).params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, time, params);
    }
}
