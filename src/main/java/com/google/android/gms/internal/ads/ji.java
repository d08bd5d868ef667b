package com.google.android.gms.internal.ads;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.circuit.component.ProbePin;
import app.widget.drawing.Overlay;

/**
 * App code that the shrinker put into a class named like a Play services internal. Kind 12 is the
 * flashlight's face: its icon, faint while the light is off.
 */
public final class ji implements Overlay {
    public final int kind;
    public Object p;
    public Object q;

    public ji(int kind) {
        this.kind = kind;
    }

    @Override
    public void draw(Canvas canvas) {
        ProbePin flashlight = (ProbePin) p;
        Drawable icon = (Drawable) q;
        icon.setAlpha(flashlight.flag ? 255 : 80);
        float width = flashlight.getWidth();
        float height = flashlight.getHeight();
        int size = (int) (Math.min(width, height) * 0.6F);
        icon.setBounds((int) (width - size) / 2, (int) (height - size) / 2, (int) (width + size) / 2, (int) (height + size) / 2);
        icon.draw(canvas);
    }
}
