package app.editor;

import consent.BoardContext;
import element.CircuitElement;

/**
 * A circuit that records build into.
 */
public interface CircuitEditor {
    /**
     * Lookup by id within this circuit.
     */
    CircuitElement getElementById(long id);

    BoardContext getBoard();
}
