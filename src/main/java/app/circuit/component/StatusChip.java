/*
 * Computes an output that is true when any input is false or unset and false only when every input
 * is true. Its size comes from the board's icon 0 rather than from its type index, and it saves as
 * a LogicGate record.
 */
package app.circuit.component;

import android.util.Pair;

import circuit.gate.LogicGate;
import records.Record;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import consent.BoardContext;

import java.util.ArrayList;

public final class StatusChip extends GateBase {
    public StatusChip(long id, float x, float y, ArrayList inputList, LogicNode output, BoardContext board) {
        super(id, x, y, inputList, output, board);
    }

    @Override
    public final int getTypeIndex() {
        return 8;
    }

    @Override
    public final Pair computeSize() {
        return board.getIconSize(0);
    }

    /**
     * Runs after super, which already set the totals and placed pins with the size swapped for 90
     * or 270; only the body fields are then reset to the unswapped icon size.
     */
    @Override
    public final void updatePinCounts() {
        super.updatePinCounts();
        Pair pair = board.getIconSize(0);
        bodyWidth = (Integer) pair.first;
        bodyHeight = (Integer) pair.second;
    }

    @Override
    public final boolean evaluate() {
        ArrayList pins = inputs;

        // A null value counts as false and ends the loop. With no inputs nothing is checked, and
        // the result is false.
        for (int i = 0, size = pins.size(); i < size; i++) {
            Object state = ((Pin2) pins.get(i)).value;
            if (state == null) {
                return true;
            }

            if (!(Boolean) state) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Record createAction(long id) {
        // Each input's info is copied into a new PinInfo, and the output's info the same way
        // below.
        ArrayList inputActions = new ArrayList(inputs.size());

        ArrayList pins = inputs;
        for (int i = 0, size = pins.size(); i < size; i++) {
            PinInfo pinInfo = ((Pin2) pins.get(i)).info;

            String name = pinInfo.name;
            int x = pinInfo.position;
            int y = pinInfo.countPosition;
            boolean inverted = pinInfo.showText;

            inputActions.add(new PinInfo(
                    x,
                    y,
                    name,
                    inverted
            ));
        }

        PinInfo outputPin = output.info;

        String name = outputPin.name;
        int x = outputPin.position;
        int y = outputPin.countPosition;
        boolean inverted = outputPin.showText;

        return new LogicGate(
                id,
                posX,
                posY,
                inputActions,
                new PinInfo(x, y, name, inverted),
                2
        );
    }
}
