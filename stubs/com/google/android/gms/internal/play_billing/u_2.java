// Stand-in for the billing copy of a protobuf size helper (u_2), as AdStrings calls it: bytes in an int's varint form.
package com.google.android.gms.internal.play_billing;

public class u_2 {
    public static int l0(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
