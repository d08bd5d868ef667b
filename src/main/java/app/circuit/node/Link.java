package app.circuit.node;

import app.circuit.component.WireNode;

/**
 * Pin backed by public fields; every getter except getWire reads info, so info must be set before
 * use.
 */
public final class Link implements Pin {

    public WireNode wire;

    public PinInfo info;

    @Override
    public final WireNode getWire() {
        return wire;
    }

    @Override
    public final int getCountPosition() {
        return info.countPosition;
    }

    @Override
    public final boolean isShowText() {
        return info.showText;
    }

    @Override
    public final String getId() {
        return info.id;
    }

    @Override
    public final int getPosition() {
        return info.position;
    }

}
