// Stand-in for the measurement string-result listener (measurement.J_2), as BackgroundTask hands it the app instance id.
package com.google.android.gms.internal.measurement;

public interface J_2 {
    void b(String value);
}
