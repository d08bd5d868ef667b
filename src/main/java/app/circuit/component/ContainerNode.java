/*
 * A chip component whose pins all live in the elements list, each cast to Pin2, with no single
 * output pin and no named outputs. Input lookup, hit testing and both command-building methods
 * walk elements in list order. addInputPins appends each pin's connect actions followed by a
 * BoardCommand with code 2 for this component. addOutputPins appends each pin's listener actions
 * followed by that same command wrapped in a code-0 BoardCommand. moveTo stores both new
 * coordinates before calling updatePins.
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

public final class ContainerNode extends ChipComponent {
    /**
     * Every entry must be a Pin2, or the casts in findInputPin and the two add methods throw
     * ClassCastException; the list must be non-null before any of them run.
     */
    public ArrayList elements;
    public int slot;
    public Pin2 pinA, pinB, pinC;

    public ContainerNode(long componentId, float x, float y, BoardContext board) {
        super(componentId, x, y, board);
    }

    @Override
    public final Record createAction(long id) {
        // The record carries only the id, the current position and the fixed kind 4; no pin data
        // goes into it.
        return new StrategyElement(id, this.posX, this.posY, 4);
    }

    @Override
    public final Pin getOutputPin() {
        return null;
    }

    @Override
    public final void addOutputPins(ArrayList commands) {
        ArrayList pins = this.elements;
        int size = pins.size();
        for (int i = 0; i < size; i++) {
            ((Pin2) pins.get(i)).addListenerActions(commands);
        }
        // Added once, after all per-pin listener actions, so it always comes last in the list.
        commands.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final Connectable findOutputPin(String name) {
        return null;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.posX = x;
        this.posY = y;
        updatePins();
    }

    @Override
    public final ArrayList getPins() {
        return this.elements;
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        // A point outside the body yields null; a point inside with no closest pin yields an
        // ElementHit for the whole component.
        if (contains(x, y)) {
            Pin closestPin = findClosestPin(this.elements, x, y);
            return closestPin != null ? new InnerLink(0, this.componentId, closestPin.getId()) : new ElementHit(this);
        }
        return null;
    }

    @Override
    public final Connectable findInputPin(String name) {
        ArrayList pins = this.elements;
        int size = pins.size();
        for (int i = 0; i < size; i++) {
            Pin2 inputPin = (Pin2) pins.get(i);
            // The first pin whose name matches wins, so a later pin with the same name is never
            // returned; a null argument matches nothing.
            if (inputPin.info.name.equals(name)) {
                return inputPin.connectable;
            }
        }
        return null;
    }

    @Override
    public final void addInputPins(ArrayList commands) {
        ArrayList pins = this.elements;
        int size = pins.size();
        for (int i = 0; i < size; i++) {
            ((Pin2) pins.get(i)).addConnectActions(commands);
        }
        commands.add(new BoardCommand(2, this));
    }

    @Override
    public final int getTypeIndex() {
        return 34;
    }
}
