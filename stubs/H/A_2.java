// Stand-in for AndroidX core's per-view animator map (H.A_2), as DispatchTask touches it.
package H;

import java.util.WeakHashMap;

public class A_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
