/*
 * Draws the face of three sensor elements from model's current state, with mode choosing the
 * element class that model is cast to. Each draws the image through ShapeDrawer.drawCentered at 60
 * percent of the body, dims it when needed, and for mode 0 adds a ball on top. The caller sets
 * model, image and aspectRatio before the first draw.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import app.circuit.component.ChipComponent;
import app.circuit.component.ComplementDriverB;
import app.circuit.component.ThermometerDecoder;
import app.circuit.component.TiltComponent;

import app.widget.drawing.Overlay;

/**
 * Face of the rolling-ball accelerometer (mode 0: its image with the ball where the phone tilts
 * it), the barometer (1) and the proximity sensor (2, the image dimmed when nothing is near).
 */
public final class ImageDrawer implements Overlay {
    /**
     * A single paint shared by every instance; its colour is set again before each use.
     */
    private static final Paint BALL = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int mode;
    public ChipComponent model;
    public Drawable image;
    public float aspectRatio;
    public boolean flip;

    public ImageDrawer(int mode) {
        this.mode = mode;
    }

    @Override
    public void draw(Canvas canvas) {
        float width = model.getWidth();
        float height = model.getHeight();
        if (mode == 2) {
            // An alpha of 96 of 255 dims the image to about 38 percent. It is set on every draw
            // because the Drawable keeps the last alpha it was given.
            image.setAlpha(((ComplementDriverB) model).inputState ? 255 : 96);
        } else if (mode == 1) {
            image.setAlpha(((ThermometerDecoder) model).count >= 0 ? 255 : 96);
        }
        ShapeDrawer.drawCentered(canvas, image, aspectRatio, width, height, 0.6F);
        if (mode == 0) {
            float[] position = ((TiltComponent) model).position;
            // position holds percentages of the body, so on a body 200 wide, x 25 puts the ball at
            // 50, or at 150 when flip mirrors it.
            float x = position[0] / 100.0F * width;
            BALL.setColor(0xFF1E88E5);
            // The ball's radius is a tenth of the shorter side of the body.
            canvas.drawCircle(flip ? width - x : x, position[1] / 100.0F * height, Math.min(width, height) / 10.0F, BALL);
        }
    }
}
