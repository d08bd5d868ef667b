// Stand-in for the consent SDK's fixed-instance provider, as ConsentFlow uses it.
package consentinfo;

import java.util.function.Supplier;

public class InstanceProvider implements Supplier<Object> {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
