package app.editor;

import app.circuit.SubCircuitElement;

/**
 * A reversible change to a circuit.
 */
public interface Command {
    /**
     * The circuit is passed to each call, not held by the command.
     */
    boolean execute(SubCircuitElement circuit);

    boolean undo(SubCircuitElement circuit);

    boolean redo(SubCircuitElement circuit);
}
