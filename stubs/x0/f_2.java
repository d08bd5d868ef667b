// Stand-in for a shrinker-merged holder (x0.f_2): a sign-out holder whose client task DispatchTask reads, or an ads request builder collecting extras.
package x0;

import android.os.Bundle;

public class f_2 {
    public Object p;
    public final Bundle extras = new Bundle();

    public f_2() {
    }

    public f_2(int kind) {
    }

    public void b(Bundle more) {
        extras.putAll(more);
    }
}
