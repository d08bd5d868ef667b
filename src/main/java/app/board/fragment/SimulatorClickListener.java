/*
 * Routes clicks for a BoardFragment by action: 0 hides the bottom panel, 1 clears the board
 * selection, and any other value opens the editor for the selected element.
 */
package app.board.fragment;

import android.view.View;

import app.util3.Analytics;
import app.circuit.SubCircuitElement;
import app.host.HostActivity;

public final class SimulatorClickListener implements View.OnClickListener {
    public final int action;
    public final BoardFragment fragment;

    public SimulatorClickListener(BoardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.hideBottomPanel();
                return;
            case 1:
                this.fragment.boardView.clearSelection();
                return;
            default:
                BoardFragment fragment = this.fragment;
                HostActivity activity = fragment.h();
                if (activity != null) {
                    // Analytics is recorded before the type check, so a click while a
                    // SubCircuitElement is selected is tracked even though no editor opens.
                    Analytics.track(activity, 3);
                }
                if (!(fragment.boardView.getSelectedElement() instanceof SubCircuitElement)) {
                    fragment.openElementEditor(fragment.getSelectedElementType());
                }
                return;
        }
    }
}
