// Stand-in for the consent SDK's caching provider (consent form service), as AdsManager and ConsentFlow use it: makes its value once.
package consentinfo;

import java.util.function.Supplier;

public class ConsentProvider implements Supplier<Object> {
    private final Supplier<?> factory;
    private Object value;

    protected ConsentProvider(Supplier<?> factory) {
        this.factory = factory;
    }

    public static ConsentProvider of(Supplier<?> factory) {
        return new ConsentProvider(factory);
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
