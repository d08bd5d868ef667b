/*
 * Dispatches touches for three different owners by kind and never consumes an event, because
 * onTouch always returns false. Kind 0 passes touches on a selected toggle element of the editor
 * board to a BoardContext that is created on first use. Kind 1 hands the event on through the
 * target's fields. Other kinds delay or cancel the target's runnable, depending on whether a press
 * lands inside a popup that is showing.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.circuit.component.ToggleComponent;
import app.circuit.component.ToggleNode;
import consent.BoardContext;

import element.CircuitElement;

public final class ActionTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;
    public ActionTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                EditorFragment thisRef = (EditorFragment) target;
                CircuitElement el = thisRef.boardView.getSelectedElement();
                // Only toggle nodes and toggle components react here; any other selection,
                // including none, returns false at once.
                if (!(el instanceof ToggleNode) && !(el instanceof ToggleComponent)) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    el.isDraggable();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    el.isFlippable();
                }
                Context context = thisRef.getContext();
                if (context != null) {
                    // The BoardContext is created on first use and kept on the fragment, so later
                    // touches reuse the same instance.
                    if (thisRef.selectionPanelFactory == null) {
                        thisRef.selectionPanelFactory = new BoardContext();
                    }
                    thisRef.selectionPanelFactory.handleTouch(context, el);
                }
                break;
            }
            case 1: {
                N1.m_2 thisRef = (N1.m_2) target;
                if (thisRef.v != null) {
                    thisRef.v.b.a(event);
                }
                break;
            }
            default: {
                l.e0_2 thisRef = (l.e0_2) target;
                Runnable hideTask = thisRef.E;
                Handler handler = thisRef.I;
                PopupWindow popup = thisRef.M;
                final int action = event.getAction();
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // A press counts only while the popup is showing and the point lies in 0..width-1
                // and 0..height-1; x = 120 on a popup 120 wide misses and falls to the else
                // branch.
                if (action == MotionEvent.ACTION_DOWN && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth() && y >= 0
                    && y < popup.getHeight()) {
                    handler.postDelayed(hideTask, 250L);
                } else {
                    if (action == MotionEvent.ACTION_UP) {
                        // On release the runnable is removed, so it runs only if the finger stays
                        // down for the whole 250 ms delay.
                        handler.removeCallbacks(hideTask);
                    }
                }
                break;
            }
        }
        return false;
    }
}
