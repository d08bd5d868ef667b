// Stand-in for the private state of AppCompat's list auto-scroll helper (J.e_2), as DispatchTask's kind 2 scrolls with it.
package J;

import android.widget.ListView;

import l.V_2;

public class e_2 {
    public V_2 q;
    public ListView E;
    public final a_2 o = new a_2();
    public boolean A;
    public boolean B;
    public boolean C;

    public boolean h() {
        return E != null && (E.canScrollList(1) || E.canScrollList(-1));
    }
}
