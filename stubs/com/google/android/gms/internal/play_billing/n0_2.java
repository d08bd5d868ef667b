// Stand-in for the billing library's protobuf unknown-field set (n0_2), as Analytics' reader stores skipped fields in it.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public class n0_2 {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public static n0_2 b() {
        return new n0_2();
    }

    public void c(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
