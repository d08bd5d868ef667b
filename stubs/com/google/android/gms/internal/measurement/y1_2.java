// Stand-in for the measurement copy of a protobuf size helper (y1_2), as AdStrings calls it: varint sizes of a value and of a field tag.
package com.google.android.gms.internal.measurement;

public class y1_2 {
    public static int L(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int c0(int field) {
        return L(field << 3);
    }
}
