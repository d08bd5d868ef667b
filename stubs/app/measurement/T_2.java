// Stand-in for the measurement settings (T_2): the consent state and the stored app instance id.
package app.measurement;

import java.util.EnumSet;
import java.util.Set;

public class T_2 {
    public final Consent consent = new Consent();
    public final Stored f = new Stored();

    public Consent l() {
        return consent;
    }

    public static class Consent {
        public final Set<x2.h_2> granted = EnumSet.allOf(x2.h_2.class);

        public boolean f(x2.h_2 type) {
            return granted.contains(type);
        }
    }

    public static class Stored {
        public String value;

        public void c(String value) {
            this.value = value;
        }
    }
}
