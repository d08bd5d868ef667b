// Stand-in for the Play services ads internal function d8, as BoardContext chains it: kind 14 fixes the ad types, others apply the wrapped function.
package com.google.android.gms.internal.ads;

import consent.BoardContext;

import java.util.function.Function;

public class d8 implements Function<Object, Object> {
    private final int kind;
    private final Object target;

    public d8(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        return kind == 14 ? ((BoardContext) target).updateAdTypes((String) input) : ((Function<Object, Object>) target).apply(input);
    }
}
