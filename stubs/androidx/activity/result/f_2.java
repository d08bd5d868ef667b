// Stand-in for an activity-result registry (androidx.activity.result.f_2, newer than the AndroidX activity on the class path): keeps each dispatched result by request code.
package androidx.activity.result;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Map<Integer, a_2> results = new HashMap<>();

    public boolean a(int requestCode, int resultCode, Intent data) {
        results.put(requestCode, new a_2(resultCode, data));
        return true;
    }
}
