/*
 * Serves as the base for gates with a list of input pins and one output node; each subclass
 * supplies evaluate. The constructor points every input pin's listener at this gate. Hit testing
 * checks the inputs first, then the output, then the body.
 */
package app.circuit.component;

import app.commands.BoardCommand;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import ref.PointRef;
import signal.Connectable;
import consent.BoardContext;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class GateBase extends ChipComponent {
    public final ArrayList<Pin2> inputs;
    public final LogicNode output;
    public boolean pending;

    public GateBase(long j, float f, float f2, ArrayList arrayList, LogicNode logicNode, BoardContext boardContext) {
        super(j, f, f2, boardContext);
        this.inputs = arrayList;
        this.output = logicNode;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((Pin2) it.next()).listener = new PointRef(6, this);
        }
        updatePinCounts();
    }

    /**
     * Each subclass defines how the output level is computed from the inputs.
     */
    public abstract boolean evaluate();

    @Override
    public final Connectable findInputPin(String str) {
        Iterator it = this.inputs.iterator();
        while (it.hasNext()) {
            Pin2 pin2 = (Pin2) it.next();
            if (pin2.info.name.equals(str)) {
                return pin2.connectable;
            }
        }
        return null;
    }

    @Override
    public final Connectable findOutputPin(String str) {
        // A gate has a single output, so the name is ignored.
        return this.output.connectable;
    }

    @Override
    public final Pin getOutputPin() {
        return this.output;
    }

    @Override
    public final ArrayList getPins() {
        return this.inputs;
    }

    @Override
    public final void addInputPins(ArrayList arrayList) {
        Iterator it = this.inputs.iterator();
        while (it.hasNext()) {
            ((Pin2) it.next()).addConnectActions(arrayList);
        }
        this.output.addConnectActions(arrayList);
        arrayList.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList arrayList) {
        Iterator it = this.inputs.iterator();
        while (it.hasNext()) {
            ((Pin2) it.next()).addListenerActions(arrayList);
        }
        this.output.addWireActions(arrayList);
        arrayList.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final HitInfo getPinAt(int i, int i2) {
        if (!contains(i, i2)) {
            return null;
        }
        // An input pin near the point takes precedence over the output, even when both are
        // touched.
        Pin findClosestPin = ChipComponent.findClosestPin(this.inputs, i, i2);
        long j = this.componentId;
        if (findClosestPin != null) {
            return new InnerLink(0, j, findClosestPin.getId());
        }
        LogicNode logicNode = this.output;
        // The output match uses side 1 and the node's name, while an input match uses side 0 and
        // the pin's id.
        return ChipComponent.isTouching(logicNode, i, i2) ? new InnerLink(1, j, logicNode.info.name) : new ElementHit(this);
    }

    @Override
    public final void moveTo(float f, float f2) {
        this.posX = f;
        this.posY = f2;
        updatePins();
    }
}
