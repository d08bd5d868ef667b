/*
 * An icon-model component that acts as a clocked data latch. initPins finds the pins named D and
 * CLK and sets the outputs to the complementary pair false/true. After that, onPinChanged reacts
 * only to changes on the clock pin, copying the data level to the outputs when the clock reads
 * true. drive always receives a value and its negation.
 */
package app.circuit.component;

import app.circuit.node.Pin2;
import records.Record;
import latch.LatchStrategy;
import consent.BoardContext;

import java.util.ArrayList;

public final class FlipFlopNode extends IconModel {
    public Pin2 clockPin, dataPin;

    public FlipFlopNode(long componentId, float x, float y, ArrayList pins, ArrayList texts, BoardContext board) {
        super(componentId, x, y, pins, texts, board);
    }

    @Override
    public final Record createRecord(long componentId, float x, float y, ArrayList pins, ArrayList texts) {
        return new LatchStrategy(componentId, x, y, pins, texts, 0);
    }

    @Override
    public final void onPinChanged(Pin2 pin) {
        // latch the data input only while the clock input is high
        if (pin == this.clockPin) {
            // A null or false clock leaves the outputs as they were. A change on any other pin,
            // including D, is ignored.
            Object clockValue = pin.value;
            if (clockValue != null && ((Boolean) clockValue).booleanValue()) {
                Object dataValue = this.dataPin.value;
                // A null data value counts as low. For example, a true D gives drive(true, false).
                boolean high = dataValue != null && ((Boolean) dataValue).booleanValue();
                drive(high, !high);
            }
        }
    }

    @Override
    public final void initPins(ArrayList pins, ArrayList texts) {
        int size = pins.size();
        for (int i = 0; i < size; i++) {
            Pin2 inputPin = (Pin2) pins.get(i);
            // Pins with other names are ignored. A pin named D must be present for a high clock to
            // be handled.
            if ("D".equals(inputPin.info.name)) {
                this.dataPin = inputPin;
            } else if ("CLK".equals(inputPin.info.name)) {
                this.clockPin = inputPin;
            }
        }
        // Sets the outputs to false/true before any clock edge arrives.
        drive(false, true);
    }

    @Override
    public final int getTypeIndex() {
        return 31;
    }
}
