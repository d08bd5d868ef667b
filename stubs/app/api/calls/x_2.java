// Stand-in for a consent SDK merged runnable (app.api.calls.x_2), as BackgroundTask's opcode 10 posts it; its merged body is not in this tree, so it keeps its target.
package app.api.calls;

public class x_2 implements Runnable {
    public final int kind;
    public final Object target;

    public x_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
