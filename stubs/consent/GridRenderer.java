// Stand-in for the consent SDK's request provider, as BoardContext's consent graph builds it: each get() starts a new consent request.
package consent;

import java.util.function.Supplier;

public class GridRenderer implements Supplier<Object> {
    public final int kind;

    public GridRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new ConsentRequest();
    }
}
