/*
 * A Pin that also carries a Boolean value: update stores the value and forwards it to the linked
 * target if there is one, and the add methods queue the wire's pin entries into a list supplied by
 * the caller.
 */
package app.circuit.node;

import java.util.ArrayList;

import app.circuit.component.WireNode;
import app.commands.BoardCommand;
import signal.Connectable;
import signal.Property;

public final class LogicNode extends Property implements Pin {

    public boolean state;

    public final WireNode connectable;

    public final PinInfo info;

    public LogicNode(WireNode wire, PinInfo n) {
        super();
        value = false;
        this.connectable = wire;
        info = n;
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
        return update(other);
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


    /**
     * Appends the wire's input-pin entries first, then one BoardCommand built over the wire and
     * this node.
     */
    public final void addConnectActions(ArrayList outAction) {

        connectable.addInputPins(outAction);

        ArrayList outList = new ArrayList();
        outList.add(connectable);
        outList.add(this);
        BoardCommand action = new BoardCommand(outList);
        outAction.add(action);
    }

    @Override
    public final Boolean getState() {
        return state;
    }

    public final boolean update(Boolean newState) {
        value = newState;
        // Reads target once into a local so the null check and the call use the same reference;
        // with no target the update counts as successful.
        Connectable rec = target;
        if (rec != null)
            return rec.setValue(newState);
        else
            return true;
    }

    public final void addWireActions(ArrayList outAction) {
        connectable.addOutputPins(outAction);
    }

}
