// Stand-in for Firebase Storage's listener-call runnable (the community upload storage): hands one snapshot to one listener.
package com.google.firebase.storage;

import app.ui.ProgressListenerAdapter;

public final class j_2 implements Runnable {
    private final ProgressListenerAdapter listeners;
    private final Object listener;
    private final l_2 snapshot;

    public j_2(ProgressListenerAdapter listeners, Object listener, l_2 snapshot, int kind) {
        this.listeners = listeners;
        this.listener = listener;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        ((k_2) listeners.source).a(listener, snapshot);
    }
}
