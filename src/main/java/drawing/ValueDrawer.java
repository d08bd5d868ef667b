/*
 * Draws a battery as a grey base box with a coloured fill rising from its bottom, read from
 * model.value on each draw. The shared paint's colour is reset before each rectangle.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.circuit.component.ValueComponent;
import app.widget.drawing.Overlay;

/**
 * Face of the battery element: a bar filled to the charge level in tenths.
 */
public final class ValueDrawer implements Overlay {
    public ValueComponent model;
    public Paint paint;
    public int colorLow;
    public int colorHigh;
    public int colorHighZ;
    public int colorBase;
    public boolean mirrored;

    @Override
    public void draw(Canvas canvas) {
        float width = model.getWidth();
        float height = model.getHeight();
        // The box takes the middle half of the width and the middle three fifths of the height.
        float left = width / 4;
        float right = width * 3 / 4;
        float top = height / 5;
        float bottom = height * 4 / 5;
        paint.setColor(colorBase);
        canvas.drawRect(left, top, right, bottom, paint);
        int level = Math.max(0, Math.min(10, model.value));
        // Level 0 uses colorHighZ, 1 to 2 colorLow, and 3 to 10 colorHigh.
        paint.setColor(level == 0 ? colorHighZ : level <= 2 ? colorLow : colorHigh);
        // On a body 100 high the box runs from 20 to 80, so level 4 fills 24 and the fill starts
        // at 56.
        float fill = (bottom - top) * level / 10.0F;
        canvas.drawRect(left, bottom - fill, right, bottom, paint);
    }
}
