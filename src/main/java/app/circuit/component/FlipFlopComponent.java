/*
 * Models a toggle stage driven by a clock pin. initPins picks "T" and "CLK" from the inputs, and
 * onPinChanged flips the stored state through drive only when the notification comes from the
 * clock pin while both clock and T read high. createRecord hands the pin infos to a LatchStrategy.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.Pin2;
import records.Record;
import latch.LatchStrategy;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlipFlopComponent extends MultiPinElement {
    public Pin2 dataPin;
    public Pin2 clockPin;

    public FlipFlopComponent(long id, float x, float y, ArrayList inputs, ArrayList outputs, BoardContext board) {
        super(id, x, y, inputs, outputs, board);
    }

    @Override
    public final void initPins(ArrayList inputs, ArrayList outputs) {
        // Other names are skipped, and a repeated name keeps its last match. Both fields must be
        // found before any clock change arrives.
        Iterator it = inputs.iterator();
        Pin2 pin;
        String name;
        while (it.hasNext()) {
            pin = (Pin2) it.next();
            name = pin.info.name;
            if ("T".equals(name)) {
                dataPin = pin;
            } else if ("CLK".equals(name)) { // Clock
                clockPin = pin;
            }
        }
        drive(false, true);
    }

    @Override
    public final void onPinChanged(Pin2 pin) {
        // Changes on T alone never toggle, so T can be set first. The toggle happens on a clock
        // notification that finds CLK high, and a null value counts as low.
        if (pin == clockPin) {
            Object data = clockPin.value;
            boolean clockHigh = data != null && ((Boolean) data).booleanValue();
            if (clockHigh) {
                Object dataVal = dataPin.value;
                boolean dataHigh = dataVal != null && ((Boolean) dataVal).booleanValue();
                if (dataHigh) {
                    drive(!stored, stored);
                }
            }
        }
    }

    @Override
    public final Record createRecord(long seq, float x, float y, ArrayList inputInfos, ArrayList outputInfos) {
        return new LatchStrategy(seq, x, y, inputInfos, outputInfos, 3);
    }

    @Override
    public final int getTypeIndex() {
        return 32;
    }
}
