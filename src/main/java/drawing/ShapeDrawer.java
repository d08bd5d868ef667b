package drawing;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.circuit.component.ChipComponent;
import app.circuit.component.ClockSource;
import app.circuit.component.ToggleComponent;
import app.circuit.component.ToggleNode;
import app.widget.drawing.Overlay;

/**
 * Face of a push button (mode 0), a clock (1) or a switch (2): its on or off icon, centred at
 * three fifths of the body's height.
 */
public final class ShapeDrawer implements Overlay {
    public final int mode;
    public ChipComponent model;
    public Drawable offIcon;
    public Drawable onIcon;
    public float aspectRatio;

    public ShapeDrawer(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 reads ToggleNode.on and mode 1 ClockSource.enabled. Any other mode casts to
     * ToggleComponent.
     */
    private boolean isOn() {
        switch (mode) {
            case 0:
                return ((ToggleNode) model).on;
            case 1:
                return ((ClockSource) model).enabled;
            default:
                return ((ToggleComponent) model).pressed;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable icon = isOn() ? onIcon : offIcon;
        drawCentered(canvas, icon, aspectRatio, model.getWidth(), model.getHeight(), 0.6F);
    }

    /** Draws the drawable centred in a width by height box, as tall as fraction of it. */
    public static void drawCentered(Canvas canvas, Drawable drawable, float aspectRatio, float width, float height, float fraction) {
        // Fits the height first, then shrinks to the width if too wide. In a 100 by 50 box at 0.6
        // with ratio 2: h = 30, w = 60, which fits.
        int h = (int) (height * fraction);
        int w = (int) (h * aspectRatio);
        // With ratio 3, w would be 90 > 60, so w = 60 and h = 20.
        if (w > width * fraction) {
            w = (int) (width * fraction);
            h = (int) (w / aspectRatio);
        }
        // Integer casts truncate, so the image may sit up to a pixel off the exact centre.
        int left = (int) ((width - w) / 2);
        int top = (int) ((height - h) / 2);
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }
}
