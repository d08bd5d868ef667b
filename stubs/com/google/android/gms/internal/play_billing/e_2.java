// Stand-in for the billing library's immutable list (play_billing.e_2), as BackgroundTask reads product details from it.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends AbstractList<Object> {
    public static final c p = new c(new ArrayList<>());
    private final List<Object> items;

    public e_2(List<Object> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public c iterator() {
        return new c(items);
    }
}
