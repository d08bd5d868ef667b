/*
 * Draws image centred in the subcircuit's current width and height, 60 percent as tall as the
 * body, keeping aspectRatio.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.circuit.component.Subcircuit;
import app.widget.drawing.Overlay;

/**
 * Face of the BCD to 7-segment decoder: its image.
 */
public final class SubcircuitDrawer implements Overlay {
    public Subcircuit subcircuit;
    public Drawable image;
    public float aspectRatio;

    @Override
    public void draw(Canvas canvas) {
        ShapeDrawer.drawCentered(canvas, image, aspectRatio, subcircuit.getWidth(), subcircuit.getHeight(), 0.6F);
    }
}
