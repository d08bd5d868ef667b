/*
 * Models a component with a named list of input pins (Pin2) and a named list of output nodes
 * (LogicNode). Lookups by name search the matching list linearly. Commands are built from the
 * inputs first and then the outputs. Hit testing tries the inputs before the outputs. None of the
 * lists is set by the constructor, so they must be assigned before use.
 */
package app.circuit.component;

import app.commands.BoardCommand;
import app.strategy.StrategyElement;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import signal.Connectable;
import consent.BoardContext;
import records.Record;

public final class Subcircuit extends ChipComponent {
    public ArrayList inputPins;
    public ArrayList outputPins;
    /**
     * getPins returns this list rather than inputPins or outputPins; nothing here fills it from
     * them.
     */
    public ArrayList pins;
    public HashMap lookup;
    public int tag;
    public boolean dirty;

    public Subcircuit(long j, float f, float f2, BoardContext boardContext) {
        super(j, f, f2, boardContext);
    }

    @Override
    public final Connectable findInputPin(String str) {
        // The first input whose name matches wins; null means no match.
        Iterator it = this.inputPins.iterator();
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
        // Output nodes are matched the same way, the first match winning.
        Iterator it = this.outputPins.iterator();
        while (it.hasNext()) {
            LogicNode logicNode = (LogicNode) it.next();
            if (logicNode.info.name.equals(str)) {
                return logicNode.connectable;
            }
        }
        return null;
    }

    @Override
    public final int getTypeIndex() {
        return 37;
    }

    @Override
    public final Pin getOutputPin() {
        return null;
    }

    @Override
    public final ArrayList getPins() {
        return this.pins;
    }

    @Override
    public final Record createAction(long j) {
        return new StrategyElement(j, this.posX, this.posY, 2);
    }

    @Override
    public final void addInputPins(ArrayList arrayList) {
        Iterator it = this.inputPins.iterator();
        while (it.hasNext()) {
            ((Pin2) it.next()).addConnectActions(arrayList);
        }
        Iterator it2 = this.outputPins.iterator();
        while (it2.hasNext()) {
            ((LogicNode) it2.next()).addConnectActions(arrayList);
        }
        arrayList.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList arrayList) {
        Iterator it = this.inputPins.iterator();
        while (it.hasNext()) {
            ((Pin2) it.next()).addListenerActions(arrayList);
        }
        Iterator it2 = this.outputPins.iterator();
        // Outputs add wire actions where inputs add listener actions.
        while (it2.hasNext()) {
            ((LogicNode) it2.next()).addWireActions(arrayList);
        }
        arrayList.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final HitInfo getPinAt(int i, int i2) {
        if (!contains(i, i2)) {
            return null;
        }
        // An input near the point gives side 0. Outputs are tried only when no input is close, and
        // give side 1.
        Pin findClosestPin = ChipComponent.findClosestPin(this.inputPins, i, i2);
        long j = this.componentId;
        InnerLink innerLink = findClosestPin != null ? new InnerLink(0, j, findClosestPin.getId()) : null;
        if (innerLink == null) {
            Pin findClosestPin2 = ChipComponent.findClosestPin(this.outputPins, i, i2);
            if (findClosestPin2 != null) {
                innerLink = new InnerLink(1, j, findClosestPin2.getId());
            }
        }
        // When neither list has a pin near the point, the whole element is hit.
        return innerLink != null ? innerLink : new ElementHit(this);
    }

    @Override
    public final void moveTo(float f, float f2) {
        this.posX = f;
        this.posY = f2;
        updatePins();
    }
}
