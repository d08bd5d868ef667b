// Stand-in for the measurement service core (X0_2): its store, configs, encoder and logger, and the work it is handed, kept in order.
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public class X0_2 {
    public final x2.l_2 c_2 = new x2.l_2(this);
    public final X_2 a = new X_2();
    public final O_2 g = new O_2();
    private final K_2 logger = new K_2();
    private final b1_2 utils = new b1_2();
    public final List<Object[]> handled = new ArrayList<>();
    public boolean started;

    public static void I(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public void a() {
        started = true;
    }

    public K_2 c() {
        return logger;
    }

    public Object d() {
        return this;
    }

    public b1_2 Q() {
        return utils;
    }

    public void i(s_2 event, String appId) {
        handled.add(new Object[] {"event", event, appId});
    }

    public void m(x2.c property, d1_2 app) {
        handled.add(new Object[] {"clearConditional", property, app});
    }

    public void p(x2.c property, d1_2 app) {
        handled.add(new Object[] {"setConditional", property, app});
    }

    public void n(Y0_2 property, d1_2 app) {
        handled.add(new Object[] {"clearProperty", property, app});
    }

    public void r(Y0_2 property, d1_2 app) {
        handled.add(new Object[] {"setProperty", property, app});
    }
}
