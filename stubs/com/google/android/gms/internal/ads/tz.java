// Stand-in for the ads copy of a protobuf size helper (tz), as AdStrings calls it: bytes in an int's varint form.
package com.google.android.gms.internal.ads;

public class tz {
    public static int z(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
