/*
 * A chip component that keeps every pin in one list used for lookup, hit testing and both
 * command-building methods. It also stores an index handed to it through IndexListener. It
 * serialises as StrategyElement kind 5, reports no single output pin, and returns null from
 * findOutputPin for any name. Commands are built pin by pin in list order, followed by the code-2
 * component command, which is wrapped in a code-0 command on the output side.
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

public final class RegisterNode extends ChipComponent implements IndexListener {
    public int selectedIndex;
    /**
     * Must be non-null and contain only Pin2, or the casts in the lookup and command methods
     * throw.
     */
    public ArrayList pins;
    public ArrayList<Pin2> inputs;
    public ArrayList<Pin2> outputs;
    public boolean[][] grid;

    public RegisterNode(long componentId, float x, float y, BoardContext board) {
        super(componentId, x, y, board);
    }

    @Override
    public final Record createAction(long id) {
        return new StrategyElement(id, this.posX, this.posY, 5);
    }

    @Override
    public final void setIndex(int index) {
        // Stored without any range check, so negative or oversized values are kept as given.
        this.selectedIndex = index;
    }

    @Override
    public final Pin getOutputPin() {
        return null;
    }

    @Override
    public final void addOutputPins(ArrayList commands) {
        ArrayList pinList = this.pins;
        int size = pinList.size();
        for (int i = 0; i < size; i++) {
            ((Pin2) pinList.get(i)).addListenerActions(commands);
        }
        // Appended once, after all per-pin listener actions.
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
        return this.pins;
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        if (contains(x, y)) {
            // Returns null outside the body; inside, the closest pin gives link kind 0 keyed by
            // its id, and no close pin gives an ElementHit.
            Pin closestPin = findClosestPin(this.pins, x, y);
            return closestPin != null ? new InnerLink(0, this.componentId, closestPin.getId()) : new ElementHit(this);
        }
        return null;
    }

    @Override
    public final Connectable findInputPin(String name) {
        ArrayList pinList = this.pins;
        int size = pinList.size();
        for (int i = 0; i < size; i++) {
            Pin2 inputPin = (Pin2) pinList.get(i);
            // The first pin whose name matches wins; a null argument matches nothing.
            if (inputPin.info.name.equals(name)) {
                return inputPin.connectable;
            }
        }
        return null;
    }

    @Override
    public final void addInputPins(ArrayList commands) {
        ArrayList pinList = this.pins;
        int size = pinList.size();
        for (int i = 0; i < size; i++) {
            ((Pin2) pinList.get(i)).addConnectActions(commands);
        }
        // Connect actions for every pin come before the single component command.
        commands.add(new BoardCommand(2, this));
    }

    @Override
    public final int getTypeIndex() {
        return 35;
    }
}
