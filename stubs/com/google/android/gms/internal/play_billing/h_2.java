// Stand-in for the billing library's empty product list holder (play_billing.h_2), as BackgroundTask reads it.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public class h_2 {
    public static final e_2 s = new e_2(new ArrayList<>());
}
