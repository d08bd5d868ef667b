// Stand-in for the consent SDK's caching provider under the name BoardContext's consent graph uses.
package consent;

import consentinfo.ConsentProvider;

import java.util.function.Supplier;

public class CachingProvider extends ConsentProvider {
    private CachingProvider(Supplier<?> factory) {
        super(factory);
    }

    public static CachingProvider of(Supplier<?> factory) {
        return new CachingProvider(factory);
    }
}
