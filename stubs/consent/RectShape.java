// Stand-in for the consent SDK's web-view client state, as BoardContext's consent-URL handler reads its executor.
package consent;

import java.util.concurrent.Executor;

public class RectShape {
    public Executor executor;
}
