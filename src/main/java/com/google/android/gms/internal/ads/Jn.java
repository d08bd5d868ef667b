package com.google.android.gms.internal.ads;

import com.google.firebase.storage.h_2;

/**
 * App code that the shrinker put into a class named like a Play services internal. Kind 19: 20
 * seconds after an upload started, an upload that has not finished is marked failed, which tells
 * its failure listener (q is the upload's result handler).
 */
public final class Jn implements Runnable {
    public final int kind;
    public final Object p;
    public final Object q;

    public Jn(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void run() {
        if (kind == 19) {
            h_2 task = (h_2) p;
            // States 8 and 16 are the finished ones.
            if ((task.h & (8 | 16)) == 0) {
                task.p(16);
            }
        }
    }
}
