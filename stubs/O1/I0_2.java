// Stand-in for a Play services ads internal adapter (O1.I0_2), as DispatchTask reads its inner adapter's listener.
package O1;

public class I0_2 {
    public K0_2 o = new K0_2();
}
