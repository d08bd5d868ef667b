// Stand-in for the billing library's list iterator (play_billing.c), as BackgroundTask walks product details.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;
import java.util.List;

public class c implements Iterator<Object> {
    private final List<?> list;
    private int index;

    public c(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
