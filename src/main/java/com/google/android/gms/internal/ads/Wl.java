package com.google.android.gms.internal.ads;

import app.circuit.DeviceFeedback;
import app.circuit.component.ProbeNode;
import app.circuit.component.RegisterNode;
import app.circuit.node.StateListener;

/**
 * App code that the shrinker put into a class named like a Play services internal: input-pin
 * listeners of the LED matrix rows (18) and the vibration output (20).
 */
public final class Wl implements StateListener {
    public final int kind;
    public Object p;
    public Object q;

    public Wl(Object p, Object q, int kind, boolean unused) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void onValueChanged(boolean value) {
        switch (kind) {
            case 18:
                Qw.updateMatrix((RegisterNode) p);
                return;
            case 20: {
                ProbeNode vibration = (ProbeNode) p;
                if (vibration.enabled != value) {
                    vibration.enabled = value;
                    ((DeviceFeedback) vibration.board.state).updateVibrationSource(vibration.uuid, value);
                }
                return;
            }
            default:
        }
    }
}
