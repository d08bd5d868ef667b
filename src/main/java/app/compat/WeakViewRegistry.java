/*
 * One shared map with weakly held keys, wrapped so each call is synchronized.
 */
package app.compat;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakViewRegistry {

  public static final Map weakViews = Collections.synchronizedMap(new WeakHashMap<>());
}
