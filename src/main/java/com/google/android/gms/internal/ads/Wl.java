package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.circuit.DeviceFeedback;
import app.circuit.component.ProbeNode;
import app.circuit.component.RegisterNode;
import app.circuit.node.StateListener;

/**
 * App code that the shrinker put into a class named like a Play services internal: input-pin
 * listeners of the LED matrix rows (18) and the vibration output (20). Kind 16 is MainActivity's
 * upload helper: p is the community storage's root reference and q the handler of upload time-outs.
 * Kind 21 is told when the consent form has loaded (p the activity, q the form's callback).
 */
public final class Wl implements StateListener {
    public final int kind;
    public Object p;
    public Object q;

    public Wl(int kind, byte unused) {
        this.kind = kind;
        this.p = new com.google.firebase.storage.e_2(Uri.parse("gs://community/"), new java.io.File(System.getProperty("java.io.tmpdir"), "community"));
        this.q = new Handler(Looper.getMainLooper());
    }

    public Wl(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    public Wl(Object p, Object q, int kind, boolean unused) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void onValueChanged(boolean value) {
        switch (kind) {
            case 18:
                // Row listeners use the same recomputation as the column listeners, so a change on
                // either side rebuilds the whole grid.
                Qw.updateMatrix((RegisterNode) p);
                return;
            case 20: {
                ProbeNode vibration = (ProbeNode) p;
                // The board is told only when the state really changes; the source is identified
                // by uuid.
                if (vibration.enabled != value) {
                    vibration.enabled = value;
                    ((DeviceFeedback) vibration.board.state).updateVibrationSource(vibration.uuid, value);
                }
                return;
            }
            // Kinds 16 and 21 ignore pin changes.
            default:
        }
    }
}
