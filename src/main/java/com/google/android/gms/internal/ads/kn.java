package com.google.android.gms.internal.ads;

import app.circuit.component.InputBusElement;
import app.circuit.component.ProbePin;
import app.circuit.node.StateListener;
import android.view.ViewGroup;

import app.circuit.SubCircuitElement;
import app.circuit.ToolMode;
import board.BoardController;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import element.CircuitElement;
import hit.InnerLink;

/**
 * App code that the shrinker put into a class named like a Play services internal: input-pin
 * listeners of the flashlight (16) and the 7-segment display (17). Kind 19 holds what loads the
 * consent form: p its request provider, q the loader factory. Kind 15 hears a board of the circuit explorer
 * (p = CircuitExploreDialog, q = BoardView): a selected chip can be entered, and the selected
 * element's panel shows over the board.
 */
public final class kn implements StateListener, BoardController {
    public final int kind;
    public final Object p;
    public final Object q;

    public kn(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    public kn(Object p, Object q, int kind, boolean unused) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void onValueChanged(boolean value) {
        switch (kind) {
            case 16: {
                ProbePin flashlight = (ProbePin) p;
                // Only a change is reported to the board, by uuid; a repeated value is ignored.
                if (flashlight.flag != value) {
                    flashlight.flag = value;
                    flashlight.board.toggleFlag(flashlight.uuid, value);
                }
                return;
            }
            case 17: {
                InputBusElement display = (InputBusElement) p;
                // Here q is the pin; its position in inputs picks the segment state.
                display.states[display.inputs.indexOf(q)] = value;
                return;
            }
            default:
        }
    }

    /**
     * The remaining board callbacks are not needed by these kinds and do nothing.
     */
    @Override
    public void onChanged() {
    }

    @Override
    public void onUndoChanged() {
    }

    @Override
    public void onHistoryChanged() {
    }

    @Override
    public void onModeChanged(ToolMode previous, ToolMode current) {
    }

    @Override
    public void onIoSelected(InnerLink pin) {
    }

    @Override
    public void onLinkCreated() {
    }

    @Override
    public void onReaderAdded() {
    }

    @Override
    public void onTickableRemoved() {
    }

    /** The selection changed. */
    @Override
    public void hide() {
        // Only kind 15 reacts to selection changes.
        if (kind != 15) return;
        CircuitExploreDialog dialog = (CircuitExploreDialog) p;
        BoardView board = (BoardView) q;
        CircuitElement selected = board.getSelectedElement();
        // The close button shows only when a chip (sub-circuit) is selected.
        dialog.closeButton.setVisibility(selected instanceof SubCircuitElement ? ViewGroup.VISIBLE : ViewGroup.INVISIBLE);
        // The container is cleared on every change, so it holds at most one panel, and none when
        // nothing is selected.
        dialog.boardContainer.removeAllViews();
        if (selected != null) {
            ViewGroup panel = dialog.dialogHelper.getViewFor(dialog.getContext(), selected);
            if (panel != null) {
                // A view can have one parent only; addView throws if the panel is still attached
                // elsewhere.
                if (panel.getParent() != null) {
                    ((ViewGroup) panel.getParent()).removeView(panel);
                }
                dialog.boardContainer.addView(panel);
            }
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void refresh() {
    }
}
