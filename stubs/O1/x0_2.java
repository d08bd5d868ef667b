// Stand-in for a Play services ads request (O1.x0_2): its extras.
package O1;

import android.os.Bundle;

public class x0_2 {
    public final Bundle extras;

    public x0_2(Bundle extras) {
        this.extras = extras;
    }
}
