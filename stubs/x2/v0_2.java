// Stand-in for the measurement identity holder (x2.v0_2): the current app instance id.
package x2;

import java.util.concurrent.atomic.AtomicReference;

public class v0_2 {
    public final AtomicReference<String> g = new AtomicReference<>();
}
