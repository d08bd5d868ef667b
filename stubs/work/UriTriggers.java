// Stand-in for WorkManager's content-URI trigger set, as AppUtils fills it from bytes.
package work;

import androidx.work.Constraints;

import java.util.LinkedHashSet;
import java.util.Set;

public class UriTriggers {
    public final Set<Constraints.ContentUriTrigger> triggers = new LinkedHashSet<>();
}
