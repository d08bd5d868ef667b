package app.circuit.node;

import app.circuit.SubCircuitElement;
import app.editor.Command;

/**
 * Undoable attachment of a listener: redo sets it on the pin, while undo and dispose clear it.
 */
public final class ToggleHandler implements Command {


    public final ListenerPin node;
    public final StateListener listener;

    public ToggleHandler(ListenerPin node, StateListener listener) {
        this.node = node;
        this.listener = listener;
    }

    @Override
    public final boolean undo(SubCircuitElement rootAction) {


        // Clears the listener rather than restoring any listener set earlier.
        node.listener = null;
        return true;
    }

    @Override
    public final boolean redo(SubCircuitElement rootAction) {
        node.listener = listener;
        return true;
    }

    @Override
    public final boolean dispose(SubCircuitElement rootAction) {
        undo(rootAction);
        return true;
    }

}
