// Stand-in for a measurement rule config (measurement.v0_2): its rules.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class v0_2 {
    public final List<Object> rules = new ArrayList<>();

    public int l() {
        return rules.size();
    }
}
