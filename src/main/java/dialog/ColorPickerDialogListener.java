/*
 * Draws the face of several chip elements onto a canvas, choosing the drawing by mode and reading
 * the live state of node on each draw. The caller must set node to an element of the class the
 * mode casts it to, and graphic to a Drawable for mode 9 or a Paint otherwise. Mode 11 also needs
 * secondary, the paint for unset dots, and every mode works in the node's own width and height.
 */
package dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.circuit.component.BusElement;
import app.circuit.component.ChipComponent;
import app.circuit.component.ContainerNode;
import app.circuit.component.CounterNode;
import app.circuit.component.LookupGate;
import app.circuit.component.OutputNode;
import app.circuit.component.ProbeNode;
import app.premium.DrawableCache;
import app.widget.drawing.Overlay;

/**
 * Faces by mode: 9 RGB light (its image tinted with the colour of R, G and B), 10 microphone (a
 * bar up to the sound level), 11 PLA (the AND and OR tables as dots), 12 speaker, 13 vibration
 * and 14 buzzer (a dot, lit while the output is on).
 */
public final class ColorPickerDialogListener implements Overlay {
    public final int mode;
    /**
     * Must match the mode's class, since draw casts it without checking.
     */
    public ChipComponent node;
    /** A Drawable (mode 9) or a Paint. */
    public Object graphic;
    public Paint secondary;

    public ColorPickerDialogListener(int mode, boolean unused) {
        this.mode = mode;
    }

    @Override
    public void draw(Canvas canvas) {
        float width = node.getWidth();
        float height = node.getHeight();
        switch (mode) {
            case 9: {
                ContainerNode light = (ContainerNode) node;
                int slot = light.slot;
                // Each bit of slot lights one channel: 4 red, 2 green, 1 blue, with an unlit
                // channel at 40 instead of 0. Slot 5 gives rgb(255, 40, 255).
                int color = Color.rgb((slot & 4) != 0 ? 255 : 40, (slot & 2) != 0 ? 255 : 40, (slot & 1) != 0 ? 255 : 40);
                Drawable image = (Drawable) graphic;
                // SRC_ATOP paints the colour only where the image already has pixels, so the image
                // keeps its shape and loses its own colours.
                image.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                image.setBounds(0, 0, (int) width, (int) height);
                image.draw(canvas);
                return;
            }
            case 10: {
                Paint paint = (Paint) graphic;
                // The threshold is clamped to 0..10 and turned into a fraction: 7 gives 0.7, and
                // on a body 100 high the bar spans from y 30 to 100, in the middle third of the
                // width.
                float level = Math.max(0, Math.min(10, ((CounterNode) node).threshold)) / 10.0F;
                canvas.drawRect(width / 3, height - height * level, width * 2 / 3, height, paint);
                return;
            }
            case 11:
                drawTables(canvas, (LookupGate) node, width, height);
                return;
            default:
                // Mode 12 counts as on if any of its states is true, mode 13 reads a ProbeNode,
                // and every other mode reaches here as an OutputNode.
                boolean on = mode == 12 ? isAnyOn(((BusElement) node).states)
                        : mode == 13 ? ((ProbeNode) node).enabled : ((OutputNode) node).enabled;
                Paint paint = (Paint) graphic;
                paint.setColor(on ? DrawableCache.spareId9 : DrawableCache.spareId11);
                // The dot's radius is a quarter of the shorter side, so it fits whatever the
                // body's shape.
                canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 4, paint);
        }
    }

    private static boolean isAnyOn(boolean[] states) {
        for (boolean state : states) {
            if (state) {
                return true;
            }
        }
        return false;
    }

    private void drawTables(Canvas canvas, LookupGate pla, float width, float height) {
        boolean[][] and = pla.tableA;
        boolean[][] or = pla.tableB;
        int rows = and.length;
        // Both widths come from row 0, so the tables need at least one row.
        int columns = and[0].length + or[0].length;
        // One spare cell in each direction leaves half a cell of margin on every side. At 100 by
        // 60 with 2 rows and 5 columns, the cell is min(16.7, 20) = 16.7, so left is 8.3 and top
        // is 13.3.
        float cell = Math.min(width / (columns + 1), height / (rows + 1));
        float left = (width - cell * columns) / 2;
        float top = (height - cell * rows) / 2;
        Paint on = (Paint) graphic;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // The AND columns come first and the OR columns continue after them, so c is
                // shifted back by the AND width to index the OR row.
                boolean set = c < and[r].length ? and[r][c] : or[r][c - and[r].length];
                canvas.drawCircle(left + (c + 0.5F) * cell, top + (r + 0.5F) * cell, cell * 0.3F, set ? on : secondary);
            }
        }
    }
}
