/*
 * A multi-input gate that lights its input nodes as a bar, from the first node up to the threshold
 * index. Each update pass walks the nodes in list order, works out whether each one should be on,
 * and changes and notifies only those whose state differs. Its updater is a SensorReader built
 * with the value 3.
 */
package app.circuit.component;

import app.circuit.node.LogicNode;
import consent.BoardContext;

import java.util.ArrayList;

public final class CounterNode extends MultiInputGate {
    public int threshold;

    public CounterNode(long componentId, float x, float y, ArrayList inputs, BoardContext board) {
        super(componentId, x, y, inputs, board);
    }

    @Override
    public final int getTypeIndex() {
        return 65;
    }

    @Override
    public final void update() {
        ArrayList nodes = this.inputs;
        int size = nodes.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            LogicNode logicNode = (LogicNode) nodes.get(i);
            // every node up to the threshold is on
            boolean on = this.threshold >= index;
            // Writing the state before calling update keeps each node consistent during
            // notification, and unchanged nodes get no update call.
            if (on != logicNode.state) {
                logicNode.state = on;
                logicNode.update(on);
            }
            index++;
        }
    }

    @Override
    public final int getTypeCode() {
        return 10;
    }

    @Override
    public final SensorReader createUpdater() {
        return new SensorReader(this, 3);
    }
}
