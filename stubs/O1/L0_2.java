// Stand-in for a Play services ads internal adapter (O1.L0_2), as DispatchTask reads its listener.
package O1;

import com.google.android.gms.internal.ads.A8;

public class L0_2 {
    public A8 o;
}
