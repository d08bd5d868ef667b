// Stand-in for the measurement rule-engine error (W_2).
package com.google.android.gms.internal.measurement;

public class W_2 extends Exception {
    public W_2(String message) {
        super(message);
    }
}
