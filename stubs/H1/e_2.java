// Stand-in for a Play services ads request wrapper (H1.e_2), built from a request builder.
package H1;

import O1.x0_2;

public class e_2 {
    public final x0_2 a;

    public e_2(x0.f_2 builder) {
        this.a = new x0_2(builder.extras);
    }
}
