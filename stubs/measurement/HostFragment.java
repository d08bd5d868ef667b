// Stand-in for the measurement event logger, as TaskRunner logs the app-background event: keeps each event in memory.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class HostFragment {
    public final List<Object[]> events = new ArrayList<>();

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        events.add(new Object[] {timestamp, params, origin, name});
    }
}
