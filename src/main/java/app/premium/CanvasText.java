/*
 * Draws text labels and wire nodes onto an Android Canvas using shared, lazily built Paint
 * objects, and maps pin sides through rotations. drawPinLabels un-rotates a pin's node position
 * with the shared matrix and places the pin id just inside the matching edge through
 * drawCenteredText. Each Paint reads its colors and sizes from DrawableCache only when it is first
 * built; afterwards only alignment or color changes.
 */
package app.premium;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.circuit.component.WireNode;

import app.circuit.node.Pin;

import mapping.ItemKindMapper;

public abstract class CanvasText {

    public static Paint textPaint;
    public static Paint boldPaint;
    public static Paint nodePaint;
    public static Paint linePaint;
    public static Paint titlePaint;
    /**
     * Scratch matrix reused by every drawPinLabels call, which resets it first so rotations do not
     * accumulate.
     */
    public static final Matrix rotationMatrix = new Matrix();

    public static void drawBoldText(Canvas canvas, String text, float x, float y, Paint.Align align) {
        if (boldPaint == null) {
            boldPaint = new Paint();
            boldPaint.setColor(DrawableCache.spareId14);
            boldPaint.setTextSize(DrawableCache.spareId21);
            boldPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
        boldPaint.setTextAlign(align);
        canvas.drawText(text, x, y, boldPaint);
    }

    public static void drawNode(Canvas canvas, WireNode node, boolean selected, boolean enlarged) {
        // Scaling by 2 around the node centre keeps the node in place while doubling its radius.
        // The restore below must pair with this save.
        if (enlarged == true) {
            canvas.save();
            canvas.scale(2.0F, 2.0F, node.posX, node.posY);
        }

        Paint paint;
        if ((paint = nodePaint) == null) {
            paint = new Paint();
            nodePaint = paint;
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(DrawableCache.spareId18);
        }

        // Selected nodes use spareId7, unselected nodes with a false value use spareId6, and
        // unselected nodes with a true value use spareId9.
        if (selected || !node.value) {
            paint.setColor(selected ? DrawableCache.spareId7 : DrawableCache.spareId6);
        } else {
            paint.setColor(DrawableCache.spareId9);
        }

        canvas.drawCircle(node.posX, node.posY, DrawableCache.spareId5, paint);
        if (enlarged == true) {
            canvas.restore();
        }
    }

    public static void drawPinLabels(Canvas canvas, Pin pin, int rotation, float centerX, float centerY, float width, float height) {
        int side = pin.getPosition();
        int offset = DrawableCache.spareId16;

        float[] points = new float[2];
        points[0] = pin.getNode().posX;
        points[1] = pin.getNode().posY;

        Matrix matrix = rotationMatrix;
        matrix.reset();
        // Rotating by the negative angle around the component centre maps the node back into the
        // unrotated frame, so its coordinates line up with the width by height box used below.
        matrix.preRotate(-rotation, centerX, centerY);
        matrix.mapPoints(points);

        // Groups other than 0 to 3 draw nothing. The label keeps the node's coordinate along the
        // edge and is inset by spareId16 from that edge.
        int group = ItemKindMapper.toIndex(side);

        switch (group) {
            case 0:
                // Just inside the top edge
                if (pin.isShowText()) {
                    drawCenteredText(canvas, pin.getId(), points[0], centerY - height / 2 + offset, Paint.Align.CENTER);
                }
                return;

            case 1:
                // Just inside the left edge
                if (pin.isShowText()) {
                    drawCenteredText(canvas, pin.getId(), centerX - width / 2 + offset, points[1], Paint.Align.LEFT);
                }
                return;

            case 2:
                // Just inside the right edge
                if (pin.isShowText()) {
                    drawCenteredText(canvas, pin.getId(), centerX + width / 2 - offset, points[1], Paint.Align.RIGHT);
                }
                return;

            case 3:
                // Just inside the bottom edge
                if (pin.isShowText()) {
                    drawCenteredText(canvas, pin.getId(), points[0], centerY + height / 2 - offset, Paint.Align.CENTER);
                }
                break;
        }
    }

    public static void drawCenteredText(Canvas canvas, String text, float x, float y, Paint.Align align) {
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(DrawableCache.spareId20);
            textPaint.setTextSize(DrawableCache.spareId16);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }

        // ascent is negative and descent positive, so half their sum moves the baseline to centre
        // the text on y. For example, ascent -20 and descent 5 sum to -15, so the text is drawn at
        // y + 7.5.
        float baseline = textPaint.descent() + textPaint.ascent();
        float adjustedY = y - baseline / 2.0f;

        textPaint.setTextAlign(align);
        canvas.drawText(text, x, adjustedY, textPaint);
    }

    /**
     * Any rotation other than 90, 180 or 270 returns side unchanged. At 90 the sides move 2 to 1,
     * 1 to 3, 3 to 4 and 4 to 2, and 180 and 270 apply that step twice and three times. For
     * example, side 1 gives 3 at 90 and 4 at 180. Any side other than 1, 2 or 3 is treated as 4.
     */
    public static int rotateSide(int side, int rotation) {
        switch (rotation) {
            case 90:
                if (side == 2) {
                    return 1;
                } else if (side == 1) {
                    return 3;
                } else if (side == 3) {
                    return 4;
                }
                return 2;

            case 180:
                if (side == 2) {
                    return 3;
                } else if (side == 1) {
                    return 4;
                } else if (side == 3) {
                    return 2;
                }
                return 1;

            case 270:
                if (side == 2) {
                    return 4;
                } else if (side == 1) {
                    return 2;
                } else if (side == 3) {
                    return 1;
                }
                return 3;

            default:
                return side;
        }
    }
}
