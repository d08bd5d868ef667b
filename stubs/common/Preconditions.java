// Stand-in for the Play services Preconditions helper, as ProgressListenerAdapter calls it.
package common;

public final class Preconditions {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
