// Stand-in for the consent SDK's form-loader factory, as ConsentFlow builds it: each get() makes a form loader.
package factories;

import consentinfo.ConsentFormLoader;

import java.util.function.Supplier;

public class FormFactory implements Supplier<Object> {
    public final Object[] parts;

    public FormFactory(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.parts = new Object[] {a, b, c, d, e, f};
    }

    @Override
    public Object get() {
        return new ConsentFormLoader();
    }
}
