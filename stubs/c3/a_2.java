// Stand-in for the listenable-future type (c3.a_2), as BackgroundTask waits on it.
package c3;

import java.util.concurrent.Future;

public interface a_2 extends Future<Object> {
}
