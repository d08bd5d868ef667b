// Stand-in for a measurement URL fetch task (y0_2): the runtime it runs in.
package app.measurement;

public class y0_2 {
    public final Object a;

    public y0_2(Object runtime) {
        this.a = runtime;
    }
}
