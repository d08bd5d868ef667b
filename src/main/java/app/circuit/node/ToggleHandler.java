package app.circuit.node;

import app.circuit.SubCircuitElement;
import app.editor.Command;

/**
 * Undoable detachment of a listener, for removing its element: execute and redo clear it, undo
 * sets it on the pin again.
 */
public final class ToggleHandler implements Command {


    public final Pin2 node;
    public final StateListener listener;

    public ToggleHandler(Pin2 node, StateListener listener) {
        this.node = node;
        this.listener = listener;
    }

    @Override
    public final boolean execute(SubCircuitElement rootAction) {


        // Clears the listener rather than restoring any listener set earlier.
        node.listener = null;
        return true;
    }

    @Override
    public final boolean undo(SubCircuitElement rootAction) {
        node.listener = listener;
        return true;
    }

    @Override
    public final boolean redo(SubCircuitElement rootAction) {
        execute(rootAction);
        return true;
    }

}
