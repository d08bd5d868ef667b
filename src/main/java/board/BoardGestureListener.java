package board;

import java.util.ArrayList;

import android.graphics.Paint;
import android.graphics.RectF;

import app.circuit.BoardComponentList;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import consent.BoardContext;
import hit.ElementHit;

/**
 * Snap guides: while elements are dragged, an edge that comes near another element's edge jumps
 * onto it and a guide line is drawn there.
 */
public final class BoardGestureListener {
    /** Snap distance in pixels. */
    private static final float SNAP_PX = 20.0F;

    public final BoardView view;
    public final Paint paint = new Paint();
    /** Left and right edges (x) of the other visible elements. */
    public ArrayList<Long> horizontalLines = new ArrayList<>();
    /** Top and bottom edges (y) of the other visible elements. */
    public ArrayList<Long> verticalLines = new ArrayList<>();
    public boolean showX, showY;
    public float snapX, snapY;

    public BoardGestureListener(BoardView view) {
        this.view = view;
        // Guides are drawn as 2-px blue lines.
        paint.setColor(0xFF2196F3);
        paint.setStrokeWidth(2.0F);
    }

    /** The drag offset (dx, dy) moved onto the nearest guide within reach, axis by axis. */
    public float[] snap(BoardContext controller, float dx, float dy) {
        RectF bounds = null;
        RectF element = new RectF();
        // Only ElementHit entries count. Their bounds are merged into one box.
        for (Object item : (BoardComponentList) controller.selection) {
            if (item instanceof ElementHit) {
                ((ElementHit) item).element.fillBounds(element);
                if (bounds == null) {
                    bounds = new RectF(element);
                } else {
                    bounds.union(element);
                }
            }
        }
        showX = showY = false;
        // With no element selected, the offset passes through and no guide shows.
        if (bounds == null) {
            return new float[]{dx, dy};
        }
        // The selection has already moved by the offset of the previous step.
        float movedX = view.touchTracker.movedX;
        float movedY = view.touchTracker.movedY;
        // Reach in model units. For example, with scale 2 and base unit 10, 20 px is 1 unit.
        float reach = SNAP_PX / view.scale / view.baseUnit;
        // Only guides strictly closer than the reach snap. The nearest edge over all lines wins,
        // and ties keep the first found.
        float bestX = reach;
        float snappedX = dx;
        for (Long line : horizontalLines) {
            // Subtracting the moved offset gives the edge at drag start, so edge + dx is where it
            // would land.
            for (float edge : new float[]{bounds.left - movedX, bounds.right - movedX}) {
                float gap = Math.abs(edge + dx - line);
                if (gap < bestX) {
                    bestX = gap;
                    // Chosen so that edge + snappedX lies exactly on the line.
                    snappedX = line - edge;
                    // Kept for drawing. It keeps its old value while showX is false.
                    snapX = line;
                    showX = true;
                }
            }
        }
        float bestY = reach;
        float snappedY = dy;
        for (Long line : verticalLines) {
            for (float edge : new float[]{bounds.top - movedY, bounds.bottom - movedY}) {
                float gap = Math.abs(edge + dy - line);
                if (gap < bestY) {
                    bestY = gap;
                    snappedY = line - edge;
                    snapY = line;
                    showY = true;
                }
            }
        }
        return new float[]{snappedX, snappedY};
    }
}
