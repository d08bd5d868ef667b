// Stand-in for the measurement SDK client behind FirebaseAnalytics (e0_2): runs each queued call and keeps user id, user properties and logged events in memory.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e0_2 {
    public String userId;
    public Boolean collectionEnabled;
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<String> events = new ArrayList<>();

    public synchronized void b(Runnable call) {
        call.run();
    }
}
