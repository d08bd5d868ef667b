// Stand-in for the consent SDK's background-executor provider, as BoardContext's consent graph uses DiagramHost.DEFAULT.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public enum DiagramHost implements Supplier<Object> {
    DEFAULT;

    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public Object get() {
        return executor;
    }
}
