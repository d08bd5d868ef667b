package app.widget.drawing;

import android.graphics.Canvas;

/**
 * Draws an element's face over its body, in the body's own coordinates.
 */
public interface Overlay {
    /**
     * Draws from (0, 0) to the body's width and height.
     */
    void draw(Canvas canvas);
}
