// Stand-in for the measurement proto parameter type (H0_2), as BackgroundTask starts a builder.
package com.google.android.gms.internal.measurement;

public class H0_2 {
    public static G0_2 p() {
        return new G0_2();
    }
}
