/*
 * Tracks one finger drag: dragTo takes each new finger position, endDrag runs when it lifts, and
 * cancel clears the per-drag state for the next one. startX, startY, lastX and lastY are read here
 * but never set, so they must hold the touch-down position before the first dragTo. movedX and
 * movedY sum the offset already applied to the selection. A lone selected wire is reshaped instead
 * of moved, with its drag-start offsets kept for the history.
 */
package board;

import java.util.ArrayList;

import app.circuit.BoardComponentList;
import app.circuit.SubCircuitElement;
import app.circuit.component.ElbowConnector;
import app.commands2.MoveCommand;
import app.commands2.ResizePathCommand;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import consent.BoardContext;
import element.CircuitElement;
import hit.ElementHit;
import hit.HitInfo;

/**
 * Drags the selected elements (or a wire's segment) with the finger, in model units, snapping to
 * the guides when snapping is on; the whole drag becomes one move (or wire reshape) in the history
 * when the finger lifts.
 */
public final class BoardTouchListener {
    public final BoardView view;
    public float startX, startY, lastX, lastY;
    public float movedX, movedY;
    public boolean scrollLocked;
    public float[] wireOffsets;

    public BoardTouchListener(BoardView view) {
        this.view = view;
    }

    public void dragTo(float x, float y) {
        BoardContext controller = view.controller;
        ElbowConnector wire = singleWire(controller);
        // Copies the offsets only before any step has moved anything, so wireOffsets keeps the
        // shape from the drag start.
        if (wireOffsets == null && wire != null && movedX == 0 && movedY == 0) {
            wireOffsets = wire.offsets.clone();
        }
        float dx = x - lastX;
        float dy = y - lastY;
        BoardGestureListener guides = view.snapGuides;
        if (view.snappingEnabled && wire == null) {
            // Snapping works on the total offset from the start: start 10, finger 13, total 3
            // snapped to 5, already moved 2, so this step moves 3. Wires are not snapped.
            float[] snapped = guides.snap(controller, x - startX, y - startY);
            dx = snapped[0] - movedX;
            dy = snapped[1] - movedY;
        }
        // Updated even for an empty step, so the next raw delta is measured from here.
        lastX = x;
        lastY = y;
        if (dx == 0 && dy == 0) {
            return;
        }
        controller.moveSelection(dx, dy);
        movedX += dx;
        movedY += dy;
        view.invalidate();
    }

    public void endDrag() {
        BoardContext controller = view.controller;
        // A drag that moved nothing adds no history entry; cancel still runs.
        if (controller != null && (movedX != 0 || movedY != 0)) {
            SubCircuitElement circuit = (SubCircuitElement) controller.board;
            ElbowConnector wire = singleWire(controller);
            if (wire != null && wireOffsets != null) {
                float[] reshaped = wire.offsets.clone();
                // Restores the drag-start shape in both offset arrays; the command runs from that
                // shape to the dragged one.
                System.arraycopy(wireOffsets, 0, wire.offsets, 0, wireOffsets.length);
                System.arraycopy(wireOffsets, 0, wire.extraOffsets, 0, wireOffsets.length);
                circuit.addElement(new ResizePathCommand(wire.componentId, wireOffsets, reshaped));
            } else {
                // The elements already stand where they were dragged to; the command moves them
                // back and forth through the history so the drag can be undone.
                controller.moveSelection(-movedX, -movedY);
                ArrayList<Long> ids = new ArrayList<>();
                for (Object item : (BoardComponentList) controller.selection) {
                    HitInfo hit = (HitInfo) item;
                    // Wires are left out of the move; only other element ids go into the command.
                    if (hit instanceof ElementHit && !(((ElementHit) hit).element instanceof ElbowConnector)) {
                        ids.add(hit.getId());
                    }
                }
                circuit.addElement(new MoveCommand(ids, movedX, movedY));
            }
        }
        cancel();
    }

    public void cancel() {
        // startX, startY, lastX and lastY are left as they are; the guide lines are hidden.
        movedX = movedY = 0;
        wireOffsets = null;
        scrollLocked = false;
        view.snapGuides.showX = view.snapGuides.showY = false;
    }

    private static ElbowConnector singleWire(BoardContext controller) {
        BoardComponentList selection = (BoardComponentList) controller.selection;
        // A wire is returned only when exactly one element is selected and it is an
        // ElbowConnector.
        if (selection.size() == 1 && selection.get(0) instanceof ElementHit) {
            CircuitElement element = ((ElementHit) selection.get(0)).element;
            if (element instanceof ElbowConnector) {
                return (ElbowConnector) element;
            }
        }
        return null;
    }
}
