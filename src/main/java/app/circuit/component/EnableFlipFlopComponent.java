/*
 * Models a toggle stage gated by an enable level. initPins finds the pins named "T" and "E" among
 * the inputs, and every later pin change, whichever pin it is, flips the stored state through
 * drive while both read high. createRecord wraps the pin infos in a LatchStrategy.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.Pin2;
import records.Record;
import latch.LatchStrategy;

import java.util.ArrayList;
import java.util.Iterator;

public final class EnableFlipFlopComponent extends MultiPinElement {
    public Pin2 dataPin;
    public Pin2 enablePin;

    public EnableFlipFlopComponent(long id, float x, float y, ArrayList inputs, ArrayList outputs, BoardContext board) {
        super(id, x, y, inputs, outputs, board);
    }

    @Override
    public final void initPins(ArrayList inputs, ArrayList outputs) {
        // Pins with other names are ignored, and a repeated name keeps its last match.
        // onPinChanged reads both fields, so the inputs must contain a "T" and an "E" pin.
        Iterator it = inputs.iterator();
        Pin2 pin;
        String name;
        while (it.hasNext()) {
            pin = (Pin2) it.next();
            name = pin.info.name;
            if ("T".equals(name)) {
                dataPin = pin;
            } else if ("E".equals(name)) { // Enable
                enablePin = pin;
            }
        }
        // Starts from drive(false, true); each later toggle passes !stored and stored in the same
        // argument order.
        drive(false, true);
    }

    @Override
    public final void onPinChanged(Pin2 pin) {
        // Null values count as low. Because the changed pin is not checked, raising T while E is
        // already high also toggles.
        Object enableVal = enablePin.value;
        boolean enableHigh = enableVal != null && ((Boolean) enableVal).booleanValue();
        if (enableHigh) {
            Object dataVal = dataPin.value;
            boolean dataHigh = dataVal != null && ((Boolean) dataVal).booleanValue();
            if (dataHigh) {
                drive(!stored, stored);
            }
        }
    }

    @Override
    public final Record createRecord(long seq, float x, float y, ArrayList inputInfos, ArrayList outputInfos) {
        return new LatchStrategy(seq, x, y, inputInfos, outputInfos, 8);
    }

    @Override
    public final int getTypeIndex() {
        return 29;
    }
}
