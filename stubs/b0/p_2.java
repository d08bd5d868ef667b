// Stand-in for the shrinker-merged runnable b0.p_2, as GenericHolder posts it; its merged body is not in this tree, so running it does nothing.
package b0;

public class p_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public p_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
    }
}
