// Stand-in for WorkManager's processor (o0.b_2): which work finished (and whether it wants a reschedule), and which work was started.
package o0;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    public final Map<String, Boolean> finished = new LinkedHashMap<>();
    public final Map<String, Object> started = new LinkedHashMap<>();

    public void a(String workId, boolean reschedule) {
        finished.put(workId, reschedule);
    }

    public void h(String workId, q2.e_2 extras) {
        started.put(workId, extras);
    }
}
