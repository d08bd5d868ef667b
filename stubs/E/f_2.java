// Stand-in for AndroidX core's font-request call (E.f_2), as BackgroundTask's opcode 0 runs it off the main thread.
package E;

import java.util.concurrent.Callable;

public interface f_2 extends Callable<Object> {
}
