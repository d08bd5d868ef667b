package com.google.android.gms.internal.ads;

import app.circuit.component.InputBusElement;
import app.circuit.component.ProbePin;
import app.circuit.node.StateListener;

/**
 * App code that the shrinker put into a class named like a Play services internal: input-pin
 * listeners of the flashlight (16) and the 7-segment display (17). Kind 19 holds what loads the
 * consent form: p its request provider, q the loader factory.
 */
public final class kn implements StateListener {
    public final int kind;
    public final Object p;
    public final Object q;

    public kn(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    public kn(Object p, Object q, int kind, boolean unused) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void onValueChanged(boolean value) {
        switch (kind) {
            case 16: {
                ProbePin flashlight = (ProbePin) p;
                if (flashlight.flag != value) {
                    flashlight.flag = value;
                    flashlight.board.toggleFlag(flashlight.uuid, value);
                }
                return;
            }
            case 17: {
                InputBusElement display = (InputBusElement) p;
                display.states[display.inputs.indexOf(q)] = value;
                return;
            }
            default:
        }
    }
}
