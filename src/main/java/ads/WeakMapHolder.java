/*
 * Holds one shared WeakHashMap, whose entries go away once their keys are no longer strongly
 * reachable.
 */
package ads;

import java.util.WeakHashMap;

public abstract class WeakMapHolder {
    public static final WeakHashMap instances = new WeakHashMap();
}
