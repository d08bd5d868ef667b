/*
 * Draws a free text label that has no pins: pin lookups return null, and any touch inside the
 * bounds hits the label as a whole. setTextSize caps the paint size at baseSize and keeps the rest
 * as a canvas scale. updateBounds remeasures the text before the base bounds update, and draw2
 * applies rotation and that scale. createAction records position, text, size and bold in a
 * TextStrategy.
 */
package app.circuit.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;
import android.util.TypedValue;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import consent.BoardContext;
import app.circuit.node.Pin;
import app.commands.BoardCommand;
import signal.Connectable;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import textbox.TextStrategy;
import app.premium.DrawableCache;
import records.Record;

import java.util.ArrayList;

public final class TextLabelComponent extends ChipComponent {
    /**
     * Outline drawn around bounds when the label is selected.
     */
    public Paint borderPaint;
    public int baseSize;
    public boolean bold;
    /**
     * Canvas scale set by setTextSize; it is 1 when textSize is below baseSize.
     */
    public float scaleFactor;
    public int textSize;
    public Paint textPaint;
    public String text;
    public float textWidth; // text width relative to the text height

    public TextLabelComponent(long id, float x, float y, BoardContext board) {
        super(id, x, y, board);
    }

    @Override
    public final Connectable findInputPin(String pinName) {
        return null;
    }

    @Override
    public final Connectable findOutputPin(String pinName) {
        return null;
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        if (contains(x, y)) {
            return new ElementHit(this);
        }
        return null;
    }

    @Override
    public final void moveTo(float x, float y) {
        posX = x;
        posY = y;
        updatePins();
    }

    public final void setTextSize(int size) {
        textSize = size;
        // With baseSize 20, a size of 40 gives scaleFactor 2 and paint size 20; a size of 12 gives
        // scale 1 and paint size 12. textPaint, board and a nonzero baseSize must already be set.
        int base = baseSize;
        // sizes above the base are drawn at the base size and scaled up on the canvas
        if (size >= base) {
            scaleFactor = ((float) size) / base;
            size = base;
        } else {
            scaleFactor = 1f;
        }
        textPaint.setTextSize(TypedValue.applyDimension(5, size, ((BoardView) board.boardView).getResources().getDisplayMetrics()));
        updateBounds();
    }

    public final void measureWidth() {
        int size = (int) TypedValue.applyDimension(5, textSize, ((BoardView) board.boardView).getResources().getDisplayMetrics());
        // The paint measures at the capped size, and scaleFactor brings that back to the requested
        // size. Dividing by the full size in pixels gives width as a multiple of height. text must
        // be set.
        textWidth = textPaint.measureText(text) * scaleFactor / size;
    }

    @Override
    public final Pair computeSize() {
        int size = (int) TypedValue.applyDimension(5, textSize,
                                                   ((BoardView) board.boardView).getResources().getDisplayMetrics());
        int height = size;
        // Height is the full size in pixels and width is that height times the ratio, so a ratio
        // of 3 on a 48 px height gives 144 by 48.
        int width  = (int)(textWidth * size);
        return new Pair<>(width, height);

    }

    @Override
    public final void updateBounds() {
        // Measures first so textWidth matches the current text and size when the base class
        // updates the bounds.
        measureWidth();
        super.updateBounds();
    }

    @Override
    public final int getTypeIndex() {
        return 50;
    }

    @Override
    public final Record createAction(long seq) {
        return new TextStrategy(seq, posX, posY, text, textSize, bold);
    }

    @Override
    public final void addInputPins(ArrayList pins) {
        // Adds the same commands ToggleComponent adds, without any node actions.
        pins.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList pins) {
        pins.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final Pin getOutputPin() {
        return null;
    }

    @Override
    public final ArrayList getPins() {
        return null;
    }

    @Override
    public void draw2(Canvas canvas, boolean selected, boolean opaque) {
        Paint paint = textPaint;
        canvas.save();
        int angle = rotation;
        if (angle != 0) {
            canvas.rotate((float) angle, posX, posY);
        }
        // Pivots on the same point drawText uses as its origin, so scaling keeps the text's
        // lower-left corner fixed.
        canvas.scale(scaleFactor, scaleFactor, posX - (getWidth() / 2.0f), posY + (getHeight() / 2.0f));
        paint.setColor(!selected ? DrawableCache.spareId14 : DrawableCache.spareId7);
        canvas.drawText(this.text, posX - (getWidth() / 2.0f), posY + (getHeight() / 2.0f), paint);
        canvas.restore();
        // Drawn after restore, so the border is neither rotated nor scaled.
        if (selected) {
            canvas.drawRect(bounds, this.borderPaint);
        }
    }

}
