package app.circuit.component;

import consent.BoardContext;

/**
 * A pin's own node: its element draws it, so the board does not.
 */
public final class WireSegment extends WireNode {
    /**
     * Adds nothing to WireNode; only the type sets the node apart.
     */
    public WireSegment(long id, float x, float y, BoardContext context) {
        super(id, x, y, context);
    }
}
