// Stand-in for the measurement event parameters (r_2): a bundle.
package app.measurement;

import android.os.Bundle;

public class r_2 {
    public final Bundle o;

    public r_2(Bundle values) {
        this.o = values;
    }

    public Bundle h() {
        return new Bundle(o);
    }
}
