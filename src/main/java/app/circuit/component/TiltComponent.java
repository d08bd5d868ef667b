/*
 * Exposes the tilt position computed by a type-0 SensorReader as edge signals on the input nodes.
 * SensorReader writes position and quadrants and compares them with prevQuadrants. update pushes
 * each flag to its node and then copies it into prevQuadrants, so the next comparison sees what
 * was sent.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.LogicNode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TiltComponent extends MultiInputGate {
    public float[] position;
    public boolean[] quadrants;
    public boolean[] prevQuadrants;

    public TiltComponent(long id, float x, float y, ArrayList inputs, BoardContext board) {
        super(id, x, y, inputs, board);
    }

    @Override
    public final void update() {
        // Node i follows quadrants[i] and is notified only when its state changes; both arrays
        // must be at least as long as the inputs list.
        int idx = 0;
        Iterator it = inputs.iterator();
        while (it.hasNext()) {
            int i = idx + 1;
            LogicNode pin = (LogicNode) it.next();
            boolean state = quadrants[idx];
            if (state != pin.state) {
                pin.state = state;
                pin.update(state);
            }
            prevQuadrants[idx] = quadrants[idx];
            idx = i;
        }
    }

    @Override
    public int getTypeCode() {
        return 6;
    }

    @Override
    public SensorReader createUpdater() {
        return new SensorReader(this, 0);
    }

    @Override
    public int getTypeIndex() {
        return 60;
    }

}
