// Stand-in for the measurement component (g0_2): its service core, and the events it is handed.
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public class g0_2 {
    public final X0_2 o = new X0_2();
    public final List<s_2> events = new ArrayList<>();

    public void Q(s_2 event, d1_2 app) {
        events.add(event);
    }
}
