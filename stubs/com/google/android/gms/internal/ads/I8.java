// Stand-in for the Play services ads internal app-event listener interface I8, as BackgroundTask calls it.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public interface I8 {
    void b(String name, HashMap params);
}
