// Stand-in for the resource-cache lock of AndroidX's resources helper, as Analytics reads it.
package resources;

public final class ResourceLoader {
    public static final Object lock = new Object();
}
