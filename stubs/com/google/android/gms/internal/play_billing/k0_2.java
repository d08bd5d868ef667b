// Stand-in for the billing library's protobuf schema (k0_2), as Analytics' readers use it: new message, finish, merge from bytes.
package com.google.android.gms.internal.play_billing;

import com.google.android.gms.internal.ads.dz;

public interface k0_2 {
    E_2 a();

    void b(Object message);

    void g(Object message, byte[] data, int start, int end, dz registers) throws M_2;
}
