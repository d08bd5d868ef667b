/*
 * Formats a set of LibraryVersion entries once, at construction, into a single name/version
 * string. It keeps that string next to the shared registry passed in.
 */
package app.versions.registry;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionFormatter {

    public final String versionList;
    public final TaggedDelegate registry;

    public LibraryVersionFormatter(Set<LibraryVersion> versionSet, TaggedDelegate registry) {
        this.versionList = formatVersions(versionSet);
        this.registry = registry;
    }

    public static String formatVersions(Set<LibraryVersion> versionSet) {
        StringBuilder sb = new StringBuilder();

        Iterator<LibraryVersion> versionInfoIter = versionSet.iterator();
        while (versionInfoIter.hasNext()) {
            LibraryVersion versionInfo = versionInfoIter.next();
            sb.append(versionInfo.libraryName);
            sb.append('/');
            sb.append(versionInfo.version);
            // A space goes only between entries, so {a 1, b 2} gives "a/1 b/2" in the set's
            // iteration order. An empty set gives an empty string.
            if (versionInfoIter.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
