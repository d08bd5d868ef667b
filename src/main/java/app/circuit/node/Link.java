/*
 * Presents a wire plus its PinInfo as a Pin: getNode returns the wire field and every other getter
 * reads info, so both public fields must be set before use.
 */
package app.circuit.node;

import app.circuit.component.WireNode;

public final class Link implements Pin {

    public WireNode wire;

    public PinInfo info;

    @Override
    public final WireNode getNode() {
        return wire;
    }

    @Override
    public final int getSlot() {
        return info.countPosition;
    }

    @Override
    public final boolean isShowText() {
        return info.showText;
    }

    @Override
    public final String getId() {
        return info.name;
    }

    @Override
    public final int getPosition() {
        return info.position;
    }

}
