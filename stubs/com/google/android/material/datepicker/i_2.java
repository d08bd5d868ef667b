// Stand-in for the date picker calendar's private selector state (i_2), as ClickDispatcher3 toggles it between day (1) and year (2).
package com.google.android.material.datepicker;

public class i_2 {
    public int k0 = 1;

    public void L(int selector) {
        k0 = selector;
    }
}
