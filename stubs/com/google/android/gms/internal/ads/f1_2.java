// Stand-in for the measurement session timer (f1_2), as TaskRunner stops it: its writer and the time it stopped.
package com.google.android.gms.internal.ads;

import measurement.SessionWriter;

public class f1_2 {
    public final SessionWriter q = new SessionWriter();
    public long stoppedAt;

    public void b(long elapsed, boolean flag, boolean finish) {
        stoppedAt = elapsed;
    }
}
