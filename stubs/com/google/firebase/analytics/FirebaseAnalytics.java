// Stand-in for FirebaseAnalytics (analytics/measurement service): one instance per process whose client keeps the logged events in memory.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.e0_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final e0_2 a = new e0_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
