// Stand-in for the measurement encoder (O_2): bundle values to maps and proto parameters, rule events back to events.
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.b_2;

import java.util.HashMap;

public class O_2 {
    public void L(G0_2 param, Object value) {
        param.value = value;
    }

    public static HashMap K(Bundle bundle, boolean keepLists) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static s_2 D(b_2 event) {
        Bundle bundle = new Bundle();
        for (Object key : event.params.keySet()) {
            Object value = event.params.get(key);
            bundle.putString((String) key, value == null ? null : value.toString());
        }
        return new s_2(event.a, new r_2(bundle), "app", event.time);
    }
}
