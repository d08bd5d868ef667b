// Stand-in for the measurement proto parameter set (E0_2): its parameters, written out as name=value lines.
package com.google.android.gms.internal.measurement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class E0_2 {
    public final List<G0_2> params = new ArrayList<>();
    public long id;

    public static D0_2 p() {
        return new D0_2();
    }

    public static void A(long id, E0_2 message) {
        message.id = id;
    }

    public byte[] b() {
        StringBuilder out = new StringBuilder();
        for (G0_2 param : params) {
            out.append(param.name).append('=').append(param.value).append('\n');
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }
}
