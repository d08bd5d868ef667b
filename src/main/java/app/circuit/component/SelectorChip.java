/*
 * Drives at most one of its input nodes true, the one at selectedIndex, and all others false.
 */
package app.circuit.component;

import app.circuit.node.LogicNode;
import consent.BoardContext;

import java.util.ArrayList;

public final class SelectorChip extends MultiInputGate {
    public int pinSpacing;
    public int pinOffset;

    public int selectedIndex;
    public int lastSelected;

    public SelectorChip(long chipId, float x, float y, ArrayList pins, BoardContext context) {
        super(chipId, x, y, pins, context);
    }

    @Override
    public final int getTypeCode() {
        return 4;
    }

    @Override
    public final SensorReader createUpdater() {
        return new SensorReader(this, 5);
    }

    @Override
    public final int getTypeIndex() {
        return 58;
    }

    @Override
    public final void update() {
        int index = 0;

        ArrayList inputs = this.inputs;
        for (int i = 0, size = inputs.size(); i < size; i++) {
            LogicNode pin = (LogicNode) inputs.get(i);

            // Nodes are written only when their state changes, so unchanged pins get no update
            // call; an out-of-range selectedIndex turns every node false.
            boolean newState = (index == selectedIndex);

            if (newState != pin.state) {
                pin.state = newState;
                pin.update(newState);
            }

            index++;
        }

        // Records which index was last applied.
        lastSelected = selectedIndex;
    }
}
