/*
 * A Pin that pushes value changes to a StateListener; addListenerActions queues the wire's
 * output-pin entries plus a ToggleHandler that can detach the listener and reattach it.
 */
package app.circuit.node;

import java.util.ArrayList;

import app.circuit.component.WireNode;
import app.commands.BoardCommand;
import signal.StyleHolder;

public final class Pin2 extends StyleHolder implements Pin {

    public StateListener listener;

    public final WireNode connectable;

    public final PinInfo info;

    public Pin2(WireNode wire, PinInfo info) {
        this.connectable = wire;
        this.info = info;
    }

    @Override
    public final WireNode getNode() {
        return connectable;
    }

    @Override
    public final int getSlot() {
        return info.countPosition;
    }

    @Override
    public final boolean setValue(Boolean other) {
        // The listener is notified only when the stored value differs, and success is reported
        // either way; listener must be non-null whenever a change arrives.
        if (other != value) {
            value = other;
            listener.onValueChanged(other);
        }
        return true;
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

    public final void addConnectActions(ArrayList outList) {

        connectable.addInputPins(outList);
        ArrayList members = new ArrayList();
        members.add(connectable);
        members.add(this);
        BoardCommand action = new BoardCommand(members);
        outList.add(action);
    }

    public final void addListenerActions(ArrayList outAction) {
        connectable.addOutputPins(outAction);
        // The handler captures the current listener, so undoing the detachment restores this exact
        // instance.
        ToggleHandler handler = new ToggleHandler(this, listener);
        outAction.add(handler);
    }

}
