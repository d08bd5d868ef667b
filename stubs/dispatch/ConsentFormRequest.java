// Stand-in for a consent SDK merged provider class (ConsentFormRequest), as the consent graph and ConsentFlow use it: provides what its source provides.
package dispatch;

import java.util.function.Supplier;

public class ConsentFormRequest implements Supplier<Object> {
    public final int kind;
    public final Object source;

    public ConsentFormRequest(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        return source instanceof Supplier ? ((Supplier<?>) source).get() : source;
    }
}
