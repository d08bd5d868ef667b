/*
 * Computes an AND over a gate's input pins and turns the gate into a LogicGate record. evaluate
 * reads each Pin2's value, and createAction copies the pin descriptions of every input and of the
 * single output into fresh PinInfo objects.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import records.Record;
import circuit.gate.LogicGate;

import java.util.ArrayList;
import java.util.Iterator;

public final class AndGateComponent extends GateBase {

    public AndGateComponent(long id, float x, float y, ArrayList inputs, LogicNode outputNode, BoardContext board) {
        super(id, x, y, inputs, outputNode, board);
    }

    @Override
    public final boolean evaluate() {
        // Returns false at the first low input. With no inputs the loop never runs and the result
        // is true. A null pin value counts as low.
        Iterator it = inputs.iterator();
        while (it.hasNext()) {
            Pin2 pin = (Pin2) it.next();
            boolean state = pin.value != null && ((Boolean) pin.value).booleanValue();
            if (!state) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Record createAction(long seq) {
        LogicGate gate;
        // Presized to the input count; entries keep the order of the inputs list, and the output's
        // info is copied separately after the loop.
        ArrayList pinInfos = new ArrayList(inputs.size());
        Iterator it = inputs.iterator();
        while (it.hasNext()) {
            Pin2 pin = (Pin2) it.next();
            pinInfos.add(new PinInfo(pin.info.position, pin.info.countPosition, pin.info.name, pin.info.showText));
        }
        PinInfo outputInfo = new PinInfo(output.info.position, output.info.countPosition, output.info.name, output.info.showText);
        gate = new LogicGate(seq, posX, posY, pinInfos, outputInfo, 0);
        return gate;
    }

    @Override
    public final int getTypeIndex() {
        return 0;
    }

}
