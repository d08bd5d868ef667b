// Stand-in for the measurement service client (J0): its runtime and service, and how often it was asked to reconnect.
package app.measurement;

public class J0 {
    public Object a = new c0_2();
    public D_2 d;
    public int refreshes;

    public void q() {
        refreshes++;
    }
}
