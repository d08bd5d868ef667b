/*
 * When the class loads, looks through Throwable's public methods once for addSuppressed with a
 * single Throwable parameter. Stores the first match in a static field for later reflective calls,
 * or null when none matches.
 */
package reflect;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressionLookup {

  /** `Throwable.addSuppressed(Throwable)`. */
  // null if unavailable
  public static final Method addSuppressedMethod;

  static {
    Method[] methods = Throwable.class.getMethods();
    Intrinsics.checkNotNull(methods);

    Method found = null;

      for (Method m: methods) {
        if (Intrinsics.areEqual(m.getName(), "addSuppressed")) {
          Class[] types = m.getParameterTypes();
    Intrinsics.checkNotNullExpressionValue(types, "getParameterTypes(...)");
          // Overloads whose parameter count is not exactly one compare as null, so only the
          // single-Throwable signature matches.
          if (Intrinsics.areEqual(types.length == 1 ? types[0] : null, Throwable.class)) {
          found = m;
          // Keeps the first match, so later methods of the same name are ignored.
          break;
          }
        }
      }

    addSuppressedMethod = found;

      // The getSuppressed lookup result is not kept.
      for (Method m: methods) {
        if (Intrinsics.areEqual(m.getName(), "getSuppressed")) {
          break;
        }
      }

  }
}
