// Stand-in for firebase-components Lazy, as ComponentFactory reads it: makes its value once, on the first get().
package components;

import java.util.function.Supplier;

public final class Lazy {
    private final Supplier<?> factory;
    private Object value;

    public Lazy(Supplier<?> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        // A null result is made again on every get here; firebase-components Lazy keeps the first
        // result, null or not.
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
