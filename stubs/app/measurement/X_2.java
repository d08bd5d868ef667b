// Stand-in for the measurement config store (X_2): rule configs and loaded rule evaluators by app id.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public class X_2 {
    public final Map<String, Object> h = new HashMap<>();
    public final Loaded j = new Loaded();

    public static class Loaded {
        public final Map<String, Object> evaluators = new HashMap<>();

        public Object g(String appId) {
            return evaluators.get(appId);
        }
    }
}
