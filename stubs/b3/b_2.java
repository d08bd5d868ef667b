// Stand-in for a consent SDK form target (b3.b_2), as BackgroundTask's opcode 10 posts it.
package b3;

public class b_2 {
}
