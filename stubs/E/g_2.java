// Stand-in for AndroidX core's font-request reply callback (E.g_2), as BackgroundTask's opcode 0 hands it on.
package E;

public interface g_2 {
    void accept(Object result);
}
