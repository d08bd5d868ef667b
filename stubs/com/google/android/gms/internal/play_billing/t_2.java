// Stand-in for the billing library's protobuf byte string (t_2), as Analytics' readers make them: a copy of some bytes.
package com.google.android.gms.internal.play_billing;

import java.util.Arrays;

public class t_2 {
    public static final t_2 q = new t_2(new byte[0]);
    public final byte[] bytes;

    private t_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static t_2 l(byte[] data, int offset, int length) {
        return new t_2(Arrays.copyOfRange(data, offset, offset + length));
    }
}
