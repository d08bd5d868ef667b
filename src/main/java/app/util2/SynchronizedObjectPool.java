/*
 * Runs the acquire and release methods inherited from AlertDialogBuilder under one private lock.
 * No two threads can be inside either base method at once on the same instance.
 */
package app.util2;

import app.broadcast.AlertDialogBuilder;

public final class SynchronizedObjectPool extends AlertDialogBuilder {
    /**
     * This is a dedicated monitor rather than the object itself, so outside code that locks on
     * this instance does not block acquire or release.
     */
    public final Object lock = new Object();

    public SynchronizedObjectPool() {
        super(12, 2);
    }

    @Override // app.broadcast.AlertDialogBuilder
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }

    @Override // app.broadcast.AlertDialogBuilder
    public final boolean release(Object instance) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(instance);
        }
        return released;
    }
}
