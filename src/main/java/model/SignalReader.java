package model;

import hit.InnerLink;

/**
 * Reads the level of a timing diagram's signal on the board: true when the pin is high.
 */
public interface SignalReader {
    /**
     * Returns false when the pin is low.
     */
    boolean getState(InnerLink pin);
}
