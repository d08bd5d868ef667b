/*
 * Models a component that has only input pins (children) and no output; it also receives an index
 * through IndexListener. The constructor leaves children unset, so it must be assigned before any
 * pin lookup, pin listing, command building or hit test, or those calls throw
 * NullPointerException. Hit testing returns the closest child pin, or the element itself.
 */
package app.circuit.component;

import app.commands.BoardCommand;
import app.strategy.StrategyElement;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import signal.Connectable;
import consent.BoardContext;
import records.Record;
import java.util.ArrayList;
import java.util.Iterator;

public final class InputGroup extends ChipComponent implements IndexListener {
    public ArrayList<Pin2> children;
    public boolean[] flags;
    public int index;

    public InputGroup(long j, float f, float f2, BoardContext boardContext) {
        super(j, f, f2, boardContext);
    }

    @Override
    public final void setIndex(int i) {
        // Stores the index as given, with no range check.
        this.index = i;
    }

    @Override
    public final Connectable findInputPin(String str) {
        // Searches linearly by name; the first match wins and null means no match.
        Iterator it = this.children.iterator();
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
        // The component has no outputs, so this is always null.
        return null;
    }

    @Override
    public final int getTypeIndex() {
        return 38;
    }

    @Override
    public final Pin getOutputPin() {
        return null;
    }

    @Override
    public final ArrayList getPins() {
        return this.children;
    }

    @Override
    public final Record createAction(long j) {
        // The record holds the position and kind 7 only; the children, flags and index are not
        // part of it.
        return new StrategyElement(j, this.posX, this.posY, 7);
    }

    @Override
    public final void addInputPins(ArrayList arrayList) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Pin2) it.next()).addConnectActions(arrayList);
        }
        // The component's own command follows the connect actions of every child pin.
        arrayList.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList arrayList) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Pin2) it.next()).addListenerActions(arrayList);
        }
        // Listener actions for each child come first, then the wrapped component command.
        arrayList.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final HitInfo getPinAt(int i, int i2) {
        // Pins are only looked for inside the component's bounds; outside them the result is null.
        if (contains(i, i2)) {
            Pin findClosestPin = ChipComponent.findClosestPin(this.children, i, i2);
            if (findClosestPin != null) {
                return new InnerLink(0, this.componentId, findClosestPin.getId());
            }
            return new ElementHit(this);
        }
        return null;
    }

    @Override
    public final void moveTo(float f, float f2) {
        this.posX = f;
        this.posY = f2;
        updatePins();
    }
}
