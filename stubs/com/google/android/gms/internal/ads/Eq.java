// Stand-in for the Play services ads internal class Eq (a tracker sink), as the merged code here calls it: keeps reported trackers, g() flushes them.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class Eq {
    public final List<Aq> pending = new ArrayList<>();
    public final List<Aq> flushed = new ArrayList<>();

    public synchronized void a(Aq tracker) {
        pending.add(tracker);
    }

    public synchronized void g() {
        flushed.addAll(pending);
        pending.clear();
    }
}
