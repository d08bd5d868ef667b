/*
 * Read-only view of a pin: its wire, slot, label flag, id and side position.
 */
package app.circuit.node;

import app.circuit.component.WireNode;

public interface Pin {

    WireNode getNode();

    int getSlot();

    boolean isShowText();

    String getId();

    int getPosition();

}
