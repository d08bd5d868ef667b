// Stand-in for the billing library's protobuf parse error (M_2), as Analytics' readers throw it.
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public class M_2 extends IOException {
    public M_2(String message) {
        super(message);
    }

    public static M_2 b() {
        return new M_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static M_2 c() {
        return new M_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
