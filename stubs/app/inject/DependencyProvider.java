// Stand-in for the consent SDK's dependency bundle, as BoardContext's consent graph builds it: keeps the providers it is given.
package app.inject;

public class DependencyProvider {
    public final Object[] providers;

    public DependencyProvider(Object... providers) {
        this.providers = providers;
    }
}
