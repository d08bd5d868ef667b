// Stand-in for the Play services ads internal futures helper Bs, as BoardContext calls it: an immediate future and a transform.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.function.Function;

public class Bs {
    public static Pu h0(Object value) {
        return new Pu(value);
    }

    public static uu n0(uu input, Object function, Executor executor) {
        return new uu(((Function<Object, Object>) function).apply(input.value));
    }
}
