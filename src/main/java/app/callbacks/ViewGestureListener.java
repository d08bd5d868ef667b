/*
 * Gesture handling for three views, chosen by kind: 0 is ProgrammableArrayView, 1 is
 * TimeDiagramView, and in onFling, onScroll and onSingleTapUp any other kind is BoardView.
 * onLongPress acts only for kind 2. The listener reads and writes the view's public fields
 * directly, so the view passed in must match its kind or the casts fail. On the board, a long
 * press sets draggingElements; scroll then drags elements instead of panning, and fling does
 * nothing.
 */
package app.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.ProgrammableArrayView;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramView;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import board.BoardTouchListener;
import app.circuit.BoardComponentList;
import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import hit.ElementHit;
import hit.HitInfo;
import consent.BoardContext;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final View view;

    public ViewGestureListener(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 0:
                ProgrammableArrayView programmableArrayView = (ProgrammableArrayView) this.view;
                programmableArrayView.scroller.fling(programmableArrayView.getScrollX(), programmableArrayView.getScrollY(), (int) (-f), (int) (-f2), Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                programmableArrayView.zoomAnimator.setDuration(programmableArrayView.scroller.getDuration());
                programmableArrayView.zoomAnimator.start();
                return super.onFling(motionEvent, motionEvent2, f, f2);
            case 1:
                TimeDiagramView timeDiagramView = (TimeDiagramView) this.view;
                timeDiagramView.scroller.fling(timeDiagramView.getScrollX(), timeDiagramView.getScrollY(), (int) (-f), (int) (-f2), Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                timeDiagramView.animator.setDuration(timeDiagramView.scroller.getDuration());
                timeDiagramView.animator.start();
                return super.onFling(motionEvent, motionEvent2, f, f2);
            default:
                BoardView boardView = (BoardView) this.view;
                // While elements are being dragged, a fling is refused and false is returned.
                if (boardView.draggingElements) {
                    return false;
                }
                boardView.scroller.fling(boardView.getScrollX(), boardView.getScrollY(), (int) (-f), (int) (-f2), Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                boardView.scrollAnimator.setDuration(boardView.scroller.getDuration());
                boardView.scrollAnimator.start();
                return super.onFling(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent motionEvent) {
        switch (this.kind) {
            case 2:
                BoardView boardView = (BoardView) this.view;
                // Touch point to grid cell: add the scroll, divide by scale, then divide by
                // baseUnit. With x 100, scrollX 200, scale 2 and baseUnit 10, the column is 300 /
                // 2 / 10 = 15; the int cast truncates toward zero.
                float scrollX = (motionEvent.getX() + boardView.getScrollX()) / boardView.scale;
                float f = boardView.baseUnit;
                BoardContext boardContext = boardView.controller;
                float y = ((motionEvent.getY() + boardView.getScrollY()) / boardView.scale) / f;
                int i = (int) (scrollX / f);
                BoardView boardView2 = (BoardView) boardContext.boardView;
                BoardComponentList boardComponentList = (BoardComponentList) boardContext.selection;
                ToolMode toolMode = (ToolMode) boardContext.mode;
                // Outside SELECT_ELEMENT, only MULTIPLE_SELECT with an ElementHit under the finger
                // changes the selection; any other mode, or a miss, just starts element dragging
                // without a redraw.
                if (toolMode != ToolMode.SELECT_ELEMENT) {
                    HitInfo hitInfo = null;
                    if (toolMode != ToolMode.MULTIPLE_SELECT || (hitInfo = ((SubCircuitElement) boardContext.board).pickTarget(i, (int) y)) == null || !(hitInfo instanceof ElementHit)) {
                        boardView.draggingElements = true;
                        return;
                    }
                    // A linear search by id keeps the selection free of duplicates. A new hit is
                    // appended; a hit already present only refreshes the snap guides and falls
                    // through to the redraw below.
                    int size = boardComponentList.size();
                    int i2 = 0;
                    while (true) {
                        if (i2 >= size) {
                            boardComponentList.add(hitInfo);
                            boardView2.updateSnapGuides();
                            boardView.invalidate();
                            boardView.draggingElements = true;
                            return;
                        } else if (((HitInfo) boardComponentList.get(i2)).getId() == hitInfo.getId()) {
                            // already in the selection
                            boardView2.updateSnapGuides();
                            break;
                        } else {
                            i2++;
                        }
                    }
                } else {
                    // In SELECT_ELEMENT a hit replaces the whole selection with that one element,
                    // and a miss leaves the selection unchanged.
                    HitInfo pickTarget = ((SubCircuitElement) boardContext.board).pickTarget(i, (int) y);
                    if (pickTarget == null || !(pickTarget instanceof ElementHit)) {
                        boardView.draggingElements = true;
                        return;
                    }
                    boardComponentList.clear();
                    boardComponentList.add(pickTarget);
                    boardView2.updateSnapGuides();
                }
                // Every kind 2 long-press path ends with draggingElements true, whether or not
                // anything was selected.
                boardView.invalidate();
                boardView.draggingElements = true;
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 0:
                ProgrammableArrayView programmableArrayView = (ProgrammableArrayView) this.view;
                // On the first scroll after the flag was cleared, lastX − downX (and the same for
                // y) is added once to the distance. With downX 10, lastX 30 and a distance of 5,
                // the view scrolls by 25.
                if (!programmableArrayView.scrolling) {
                    f += programmableArrayView.lastX - programmableArrayView.downX;
                    f2 += programmableArrayView.lastY - programmableArrayView.downY;
                    programmableArrayView.scrolling = true;
                }
                programmableArrayView.scrollBy((int) f, (int) f2);
                return true;
            case 1:
                TimeDiagramView timeDiagramView = (TimeDiagramView) this.view;
                if (!timeDiagramView.scrollLocked) {
                    // The direction is fixed on the first scroll only: a horizontal distance more
                    // than twice the vertical sets isScaling. 30 against 10 does (30 > 20); 15
                    // against 10 does not.
                    timeDiagramView.isScaling = Math.abs(f) > Math.abs(f2) * 2.0f;
                    f += timeDiagramView.lastTouchX - timeDiagramView.touchDownX;
                    f2 += timeDiagramView.lastTouchY - timeDiagramView.touchDownY;
                    timeDiagramView.scrollLocked = true;
                }
                int i = (int) f2;
                timeDiagramView.scrollBy((int) f, i);
                // When not isScaling, the vertical distance is also offered to a nested-scrolling
                // parent. Axis 2 is SCROLL_AXIS_VERTICAL, the distance minus touchOffset[1] is
                // reported as unconsumed, and touchOffset receives the view's offset in its
                // window.
                if (!timeDiagramView.isScaling) {
                    timeDiagramView.startNestedScroll(2);
                    timeDiagramView.dispatchNestedScroll(0, 0, 0, i - timeDiagramView.touchOffset[1], timeDiagramView.touchOffset);
                }
                return true;
            default:
                BoardView boardView = (BoardView) this.view;
                float f3 = boardView.baseUnit;
                BoardTouchListener boardTouchListener = boardView.touchTracker;
                if (!boardView.dragStarted) {
                    f += boardView.lastX - boardView.downX;
                    f2 += boardView.lastY - boardView.downY;
                    boardView.dragStarted = true;
                }
                // When dragging elements, the current touch point is converted to grid units
                // without truncation and sent to dragTo; otherwise the board pans.
                if (boardView.draggingElements) {
                    float scrollX = (motionEvent2.getX() + boardView.getScrollX()) / boardView.scale;
                    float f4 = f3;
                    float scrollY = (motionEvent2.getY() + boardView.getScrollY()) / boardView.scale;
                    float f5 = f4;
                    float f6 = scrollX / f5;
                    float f7 = scrollY / f5;
                    // Dragging waits until the finger has moved more than labelWidth from the down
                    // point on either axis; after the first dragTo, pendingTouch lets later moves
                    // through without that check.
                    if (boardView.pendingTouch || Math.abs(boardView.lastX - boardView.downX) > boardView.labelWidth || Math.abs(boardView.lastY - boardView.downY) > boardView.labelWidth) {
                        boardTouchListener.dragTo(f6, f7);
                        boardView.pendingTouch = true;
                    }
                } else {
                    boardView.scrollBy((int) f, (int) f2);
                }
                return true;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ProgrammableArrayView programmableArrayView = (ProgrammableArrayView) this.view;
                if (!programmableArrayView.editable) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // A tap whose raw x or y lies within the first cellSize pixels is consumed
                    // without change; scroll and scale are not applied to this test.
                    if (x < programmableArrayView.cellSize || y < programmableArrayView.cellSize) {
                        return true;
                    }
                    boolean[][] zArr = programmableArrayView.cells;
                    // Cell index = (scroll + tap) / cellScale / cellSize, minus 1. With scrollX 0,
                    // x 150, cellScale 1 and cellSize 50, the column is 3 − 1 = 2. cells is
                    // indexed [row][column], and indices out of range are ignored.
                    int scrollX = (int) (((programmableArrayView.getScrollX() + x) / programmableArrayView.cellScale) / programmableArrayView.cellSize);
                    int i = 0;
                    int scrollY = (int) (((programmableArrayView.getScrollY() + y) / programmableArrayView.cellScale) / programmableArrayView.cellSize);
                    int i2 = scrollX - 1;
                    int i3 = scrollY - 1;
                    if (i2 >= 0 && i2 < zArr[0].length && i3 >= 0 && i3 < zArr.length) {
                        i = 1;
                    }
                    if (i != 0) {
                        boolean[] zArr2 = zArr[i3];
                        // XOR with true flips the cell, and the view is redrawn only when a cell
                        // changed.
                        zArr2[i2] = zArr2[i2] ^ true;
                        programmableArrayView.invalidate();
                    }
                }
                return true;
            case 1:
                ((TimeDiagramView) this.view).getClass();
                return true;
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }
}
