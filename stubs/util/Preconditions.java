// Stand-in for the Play services Preconditions helper, as TaskRunner calls it.
package util;

public final class Preconditions {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
