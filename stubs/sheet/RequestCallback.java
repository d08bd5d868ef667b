// Stand-in for the holder of a bottom sheet behavior, as TaggedDelegate's sheet-insets role reads it.
package sheet;

public class RequestCallback {
    public Object target;
}
