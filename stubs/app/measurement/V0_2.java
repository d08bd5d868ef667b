// Stand-in for a measurement service holder (V0_2): its service core.
package app.measurement;

public class V0_2 {
    public final X0_2 o = new X0_2();
}
