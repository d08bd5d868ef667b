// Stand-in for a Firebase Storage task (the community upload storage): state bits 1 new, 2 queued, 4 running, 8 done, 16 failed; listeners by outcome.
package com.google.firebase.storage;

import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.ui.ProgressListenerAdapter;

public abstract class h_2 implements Runnable {
    public final Object a = new Object();
    public int h = 1;
    public final ProgressListenerAdapter b = new ProgressListenerAdapter(this, 8, (l, s) -> ((SuccessListener) l).onSuccess(s));
    public final ProgressListenerAdapter c = new ProgressListenerAdapter(this, 16, (l, s) -> ((FailureListener) l).onFailure(s.error));
    public final ProgressListenerAdapter f = new ProgressListenerAdapter(this, 4, (l, s) -> ((OnProgressListener) l).onProgress(s));
    protected long done;
    protected long total;
    private Exception error;

    public l_2 o() {
        synchronized (a) {
            return new l_2(this, done, total, error);
        }
    }

    /**
     * Any state other than the current one is accepted, unlike Firebase Storage, whose tasks
     * refuse a state change outside their fixed table of allowed transitions.
     */
    public boolean p(int state) {
        synchronized (a) {
            if (h == state) {
                return false;
            }
            h = state;
        }
        b.notifyListeners();
        c.notifyListeners();
        f.notifyListeners();
        return true;
    }

    @Override
    public void run() {
        p(4);
        try {
            transfer();
            p(8);
        } catch (Exception e) {
            error = e;
            p(16);
        }
    }

    protected abstract void transfer() throws Exception;
}
