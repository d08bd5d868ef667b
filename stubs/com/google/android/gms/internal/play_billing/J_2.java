// Stand-in for the billing library's protobuf list (J_2), as Analytics' readers append to it.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public interface J_2 extends List<Object> {
}
