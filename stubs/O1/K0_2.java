// Stand-in for a Play services ads internal adapter (O1.K0_2), as DispatchTask reads its listener.
package O1;

public class K0_2 {
    public x_2 o;
}
