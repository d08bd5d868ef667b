/*
 * Routes the buttons of a circuit explorer dialog. Index 0 pops the current circuit and index 2
 * notifies the dialog's callback. Any other index scans the dialog's children for visible
 * BoardViews and opens each one's selected sub-circuit with the dialog's grid properties.
 */
package app.callbacks;

import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import app.circuit.BoardComponentList;
import app.circuit.SubCircuitElement;
import app.model.CircuitStrategy;
import element.CircuitElement;

public final class CircuitExploreClickListener implements android.view.View.OnClickListener {

    /**
     * 0 pops the circuit and 2 closes the dialog; every other value opens a sub-circuit.
     */
    public final int index;
    public final CircuitExploreDialog dialog;

    public CircuitExploreClickListener(CircuitExploreDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0: 
                this.dialog.popCircuit();
                break;
            case 2:
                // The close button: the dialog's owner takes it away.
                if (this.dialog.callback != null) {
                    this.dialog.callback.isEnabled();
                }
                break;
            default: 
                // Opens the selected sub-circuit of each visible board
                for (int i = 0; i < this.dialog.getChildCount(); ++i) {
                    android.view.View child = this.dialog.getChildAt(i);
                    // Visibility 0 is View.VISIBLE, so hidden boards are skipped.
                    if ((child instanceof BoardView) && child.getVisibility() == 0) {
                        BoardView boardView = (BoardView) child;
                        CircuitElement element = boardView.getSelectedElement();
                        if (element instanceof SubCircuitElement) {
                            // The circuit to open comes from the element's createAction(0L).
                            CircuitStrategy circuit = (CircuitStrategy) element.createAction(0L);
                            ((BoardComponentList) boardView.controller.selection).clear();
                            // The board's selection is cleared first, so the element is no longer
                            // selected when its circuit opens.
                            this.dialog.openCircuit(circuit, this.dialog.gridProperties);
                        }
                    }
                }
                break;
        }
    }
}
