// Stand-in for the ads media player's queued event (oo), as ExploreTab's listener-set role queues it: runs the invocation on each live listener.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CopyOnWriteArraySet;

public class oo implements Runnable {
    private final CopyOnWriteArraySet<Ho> listeners;
    private final int eventType;
    private final ro invocation;

    public oo(CopyOnWriteArraySet listeners, int eventType, ro invocation) {
        this.listeners = listeners;
        this.eventType = eventType;
        this.invocation = invocation;
    }

    @Override
    public void run() {
        for (Ho holder : listeners) {
            if (!holder.d) {
                if (eventType != -1) {
                    holder.b.set.add(eventType);
                }
                holder.c = true;
                invocation.a(holder.a);
            }
        }
    }
}
