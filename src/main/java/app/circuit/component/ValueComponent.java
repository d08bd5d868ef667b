/*
 * Shows a sensor value as a bar of output levels on the input nodes. A type-1 SensorReader fills
 * value, scale and offsets and compares value with lastValue. update recomputes every node and
 * then records lastValue.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.LogicNode;

import java.util.ArrayList;
import java.util.Iterator;

public final class ValueComponent extends MultiInputGate {
    public String label2;
    public int lastValue;
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    public int scale;
    public float sampleValue;
    public int value;

    public ValueComponent(long id, float x, float y, ArrayList inputs, BoardContext board) {
        super(id, x, y, inputs, board);
    }

    @Override
    public final void update() {
        int idx = 0;
        Iterator it = inputs.iterator();
        while (it.hasNext()) {
            int i = idx + 1;
            LogicNode pin = (LogicNode) it.next();
            // The node at index idx is high when value is at least idx. Value 3 on five nodes
            // raises nodes 0 to 3 and lowers node 4, and any negative value lowers all.
            boolean signal = value >= idx;
            if (signal != pin.state) {
                pin.state = signal;
                pin.update(signal);
            }
            idx = i;
        }
        lastValue = value;
    }

    @Override
    public int getTypeCode() {
        return 7;
    }

    @Override
    public SensorReader createUpdater() {
        return new SensorReader(this, 1);
    }

    @Override
    public int getTypeIndex() {
        return 61;
    }

}
