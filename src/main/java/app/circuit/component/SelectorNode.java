/*
 * A two-output gate that maps its integer mode onto its first two input nodes. Each update works
 * out both target states from the mode, writes and notifies only the nodes whose state changed,
 * and then records the mode it applied in lastState. Its updater is a SensorReader built with the
 * value 10.
 */
package app.circuit.component;

import app.circuit.node.LogicNode;
import consent.BoardContext;

import java.util.ArrayList;

public final class SelectorNode extends MultiInputGate {
    public int lastState;
    public int mode;

    public SelectorNode(long componentId, float x, float y, ArrayList inputs, BoardContext board) {
        super(componentId, x, y, inputs, board);
    }

    @Override
    public final int getTypeIndex() {
        return 56;
    }

    @Override
    public final void update() {
        ArrayList nodes = this.inputs;
        // At least two input nodes are required, or get throws IndexOutOfBoundsException; any
        // nodes after the second are never touched.
        LogicNode firstNode = (LogicNode) nodes.get(0);
        LogicNode secondNode = (LogicNode) nodes.get(1);
        int mode = this.mode;
        // bit 0 of the mode drives the first node, bit 1 the second
        boolean firstOn = true;
        // Example: mode 2 gives first off and second on, mode 0 turns both off, and an
        // out-of-range value such as 5 also turns both off.
        boolean secondOn = mode == 3 || mode == 2;
        if (mode != 3 && mode != 1) {
            firstOn = false;
        }
        // Each node is notified only when its state actually changes, and its state is written
        // before update runs.
        if (firstOn != firstNode.state) {
            firstNode.state = firstOn;
            firstNode.update(firstOn);
        }
        if (secondOn != secondNode.state) {
            secondNode.state = secondOn;
            secondNode.update(secondOn);
        }
        // Recorded after both nodes are applied, so lastState equals the mode this pass acted on.
        this.lastState = this.mode;
    }

    @Override
    public final int getTypeCode() {
        return 2;
    }

    @Override
    public final SensorReader createUpdater() {
        return new SensorReader(this, 10);
    }
}
