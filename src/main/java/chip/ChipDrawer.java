package chip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.circuit.component.ElbowConnector;
import app.circuit.component.IntegratedChip;
import app.circuit.component.ModuleNode;
import app.circuit.component.RegisterNode;
import app.premium.DrawableCache;
import app.widget.drawing.Overlay;

/**
 * Faces by mode: 3 the LED matrix (its lit cells in the chosen colour), 4 the demultiplexer and 5
 * the multiplexer (a line from the routed input to the output), 6 the drag handles on a selected
 * wire's segments.
 */
public final class ChipDrawer implements Overlay {
    public final int mode;
    public Object node;
    /** A Paint, or for the wire the handle drawable. */
    public Object paint;
    /** A Paint or a Drawable, by mode. */
    public Object accent;
    /** The colour for mode 3, the handle size for mode 6. */
    public int size;

    public ChipDrawer(int mode) {
        this.mode = mode;
    }

    @Override
    public void draw(Canvas canvas) {
        // Any mode other than 3, 4 or 5 draws wire handles.
        switch (mode) {
            case 3:
                drawMatrix(canvas, (RegisterNode) node);
                return;
            case 4: {
                ModuleNode demux = (ModuleNode) node;
                drawRoute(canvas, demux.getWidth(), demux.getHeight(), 0, demux.outputPins.size(), demux.scale, demux.highlighted);
                return;
            }
            case 5: {
                IntegratedChip mux = (IntegratedChip) node;
                drawRoute(canvas, mux.getWidth(), mux.getHeight(), mux.inputs.size(), 0, mux.layoutIndex, mux.active);
                return;
            }
            default:
                drawHandles(canvas, (ElbowConnector) node);
        }
    }

    private void drawMatrix(Canvas canvas, RegisterNode matrix) {
        Paint fill = (Paint) paint;
        float width = matrix.getWidth();
        float height = matrix.getHeight();
        int rows = matrix.grid.length;
        // Assumes at least one row, with every row as long as the first.
        int columns = matrix.grid[0].length;
        // Fits columns + 1 by rows + 1 cells, leaving half a cell of margin on each side. For
        // example, 100 × 60 with 8 × 4 cells gives min(11.1, 12) = 11.1.
        float cell = Math.min(width / (columns + 1), height / (rows + 1));
        float left = (width - cell * columns) / 2;
        float top = (height - cell * rows) / 2;
        // A selectedIndex of 0 means the default colour in size. Any other value is used as the
        // colour itself.
        int color = matrix.selectedIndex == 0 ? size : matrix.selectedIndex;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                fill.setColor(matrix.grid[r][c] ? color : DrawableCache.spareId11);
                canvas.drawCircle(left + (c + 0.5F) * cell, top + (r + 0.5F) * cell, cell * 0.4F, fill);
                // The accent is drawn over the fill on the same circle. A radius of 0.4 cell
                // leaves gaps between cells.
                canvas.drawCircle(left + (c + 0.5F) * cell, top + (r + 0.5F) * cell, cell * 0.4F, (Paint) accent);
            }
        }
    }

    /** A line from the routed input (left side) or to the routed output (right side). */
    private void drawRoute(Canvas canvas, float width, float height, int inputs, int outputs, int index, boolean on) {
        Paint line = (Paint) paint;
        // Recolours the shared Paint on every draw.
        line.setColor(on ? DrawableCache.spareId9 : DrawableCache.spareId11);
        // Input i sits at (i + 1) / (n + 1) of the height; 4 inputs, index 1 and height 100 give
        // 40. With no inputs the line uses mid-height.
        float fromY = inputs > 0 ? height * (index + 1) / (inputs + 1) : height / 2;
        float toY = outputs > 0 ? height * (index + 1) / (outputs + 1) : height / 2;
        // Spans the middle three fifths of the width.
        canvas.drawLine(width / 5, fromY, width * 4 / 5, toY, line);
    }

    private void drawHandles(Canvas canvas, ElbowConnector wire) {
        Drawable handle = (Drawable) paint;
        // Each handle is a size-wide square centred on a segment's midpoint. Casts drop fractions.
        int half = size / 2;
        for (PointF mid : new PointF[]{wire.midA, wire.midB, wire.midC}) {
            handle.setBounds((int) mid.x - half, (int) mid.y - half, (int) mid.x + half, (int) mid.y + half);
            handle.draw(canvas);
        }
    }
}
