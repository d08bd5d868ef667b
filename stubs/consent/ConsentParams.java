// Stand-in for the consent SDK's parameter holder, as BoardContext's consent graph and ConsentFlow use it.
package consent;

public class ConsentParams {
    public final Object application;
    public final Object threadProvider;

    public ConsentParams(Object application, Object threadProvider) {
        this.application = application;
        this.threadProvider = threadProvider;
    }
}
