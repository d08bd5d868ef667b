// Stand-in for a Firebase start-up flag holder, as ComponentFactory reads it.
package flags;

public final class FeatureFlags {
    public static Boolean enabled;
}
