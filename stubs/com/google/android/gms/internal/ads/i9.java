// Stand-in for the Play services ads internal class i9 (a named ads engine function); without the engine here it passes its input on.
package com.google.android.gms.internal.ads;

import java.util.function.Function;

public class i9 implements Function<Object, Object> {
    public final String name;

    public i9(String name) {
        this.name = name;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}
