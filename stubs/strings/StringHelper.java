// Stand-in for a shrinker string-outline helper, as AppUtils' converters build messages with it.
package strings;

public final class StringHelper {
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
