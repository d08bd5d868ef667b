// Stand-in for AndroidX core's per-view animator map, as TaggedDelegate's swipe-dismiss action touches it.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap viewAnimators = new WeakHashMap();
}
