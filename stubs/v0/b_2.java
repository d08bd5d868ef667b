// Stand-in for WorkManager's constraint tracker (v0.b_2): tracked specs by id and in order, and the callback told the list.
package v0;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b_2 {
    public final Object q = new Object();
    public final Map<String, WorkSpec> t = new HashMap<>();
    public final List<WorkSpec> u = new ArrayList<>();
    public Callback v = specs -> { };

    public interface Callback {
        void c(List<WorkSpec> specs);
    }
}
