// Stand-in for the billing library's protobuf int list (F_2), as Analytics' packed reader appends to it.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public class F_2 extends ArrayList<Object> implements J_2 {
    public void i(int value) {
        add(value);
    }
}
