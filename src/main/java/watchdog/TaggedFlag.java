/*
 * An immutable pair of a tag and a boolean, printed as {tag}flag, e.g. {x}true.
 */
package watchdog;

public final class TaggedFlag {
    public final String tag;
    public final boolean flag;

    public TaggedFlag(String tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }

    public final String toString() {
        boolean flag = this.flag;
        String tag = this.tag;
        // The capacity is the tag length plus 7: two braces and up to five letters for "false". A
        // null tag counts as "null".
        return new StringBuilder(String.valueOf(tag).length() + 7)
                .append("{")
                .append(tag)
                .append("}")
                .append(flag)
                .toString();
    }
}
