/*
 * Pinch zoom for the same three views, chosen by kind: 0 is ProgrammableArrayView, 1 is
 * TimeDiagramView, and any other kind is BoardView. Each onScale multiplies the view's scale by
 * the gesture factor and clamps it to the view's min and max. It then scrolls so the content under
 * the pinch focus stays there. The board also cancels its touch tracker and rescales its grid
 * renderer, and the time diagram keeps isScaling true from begin to end.
 */
package app.callbacks;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.ProgrammableArrayView;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramView;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import board.GridRenderer;

public final class ViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int kind;
    public final View view;

    public ViewScaleListener(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.kind) {
            case 0:
                float focusX = scaleGestureDetector.getFocusX();
                float focusY = scaleGestureDetector.getFocusY();
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                ProgrammableArrayView programmableArrayView = (ProgrammableArrayView) this.view;
                float f = programmableArrayView.cellScale;
                // The previous scale is kept because the scroll correction uses the ratio of the
                // clamped new scale to it; once the scale sits at a limit, the ratio stays 1 and
                // nothing scrolls.
                programmableArrayView.cellScale = f * scaleFactor;
                if (programmableArrayView.cellScale < programmableArrayView.minScale) {
                    programmableArrayView.cellScale = programmableArrayView.minScale;
                } else if (programmableArrayView.cellScale > programmableArrayView.maxScale) {
                    programmableArrayView.cellScale = programmableArrayView.maxScale;
                }
                // New scroll = ratio × (scroll + focus) − focus, applied as a delta. Zooming from
                // 1 to 2 with scrollX 100 and focusX 50 scrolls by 2 × 150 − 100 − 50 = 150; the
                // content point under the focus is then (250 + 50) / 2 = 150, as before.
                programmableArrayView.scrollBy((int) ((((programmableArrayView.cellScale / f) * (programmableArrayView.getScrollX() + focusX)) - programmableArrayView.getScrollX()) - focusX), (int) (((((programmableArrayView.cellScale / f) * (programmableArrayView.getScrollY() + focusY)) - programmableArrayView.getScrollY()) - focusY)));
                programmableArrayView.invalidate();
                return true;
            case 1:
                float focusX2 = scaleGestureDetector.getFocusX();
                float focusY2 = scaleGestureDetector.getFocusY();
                float scaleFactor2 = scaleGestureDetector.getScaleFactor();
                TimeDiagramView timeDiagramView = (TimeDiagramView) this.view;
                float f2 = timeDiagramView.scale;
                timeDiagramView.scale *= scaleFactor2;
                if (timeDiagramView.scale < timeDiagramView.minScale) {
                    timeDiagramView.scale = timeDiagramView.minScale;
                } else if (timeDiagramView.scale > timeDiagramView.maxScale) {
                    timeDiagramView.scale = timeDiagramView.maxScale;
                }
                timeDiagramView.scrollBy((int) ((((timeDiagramView.scale / f2) * (timeDiagramView.getScrollX() + focusX2)) - timeDiagramView.getScrollX()) - focusX2), (int) (((((timeDiagramView.scale / f2) * (timeDiagramView.getScrollY() + focusY2)) - timeDiagramView.getScrollY()) - focusY2)));
                timeDiagramView.invalidate();
                return true;
            default:
                BoardView boardView = (BoardView) this.view;
                // The touch tracker is cancelled on every scale step as well as in onScaleBegin.
                boardView.touchTracker.cancel();
                float focusX3 = scaleGestureDetector.getFocusX();
                float focusY3 = scaleGestureDetector.getFocusY();
                float scaleFactor3 = scaleGestureDetector.getScaleFactor();
                float f3 = boardView.scale;
                boardView.scale *= scaleFactor3;
                if (boardView.scale < boardView.minScale) {
                    boardView.scale = boardView.minScale;
                } else if (boardView.scale > boardView.maxScale) {
                    boardView.scale = boardView.maxScale;
                }
                GridRenderer gridRenderer = boardView.gridRenderer;
                // The grid renderer gets the clamped scale and recalculates before the scroll and
                // redraw.
                gridRenderer.scale = boardView.scale;
                gridRenderer.recalculate();
                boardView.scrollBy((int) ((((boardView.scale / f3) * (boardView.getScrollX() + focusX3)) - boardView.getScrollX()) - focusX3), (int) (((((boardView.scale / f3) * (boardView.getScrollY() + focusY3)) - boardView.getScrollY()) - focusY3)));
                boardView.invalidate();
                return true;
        }
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        switch (this.kind) {
            case 0:
                // Returning false declines the gesture, so the detector does not begin a scale for
                // this view.
                return false;
            case 1:
                TimeDiagramView timeDiagramView = (TimeDiagramView) this.view;
                // onScroll also sets isScaling from the scroll direction; here it is forced true
                // for the pinch and cleared again in onScaleEnd.
                timeDiagramView.isScaling = true;
                return true;
            default:
                ((BoardView) this.view).touchTracker.cancel();
                return true;
        }
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        switch (this.kind) {
            case 1:
                super.onScaleEnd(scaleGestureDetector);
                TimeDiagramView timeDiagramView = (TimeDiagramView) this.view;
                timeDiagramView.isScaling = false;
                return;
            default:
                super.onScaleEnd(scaleGestureDetector);
                return;
        }
    }
}
