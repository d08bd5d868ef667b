// Stand-in for the shrinker's string-outline helper text.TextUtil, as LibraryVersion calls it.
package text;

public final class TextUtil {
    public static String appendClosing(StringBuilder builder, String value, String closing) {
        return builder.append(value).append(closing).toString();
    }
}
