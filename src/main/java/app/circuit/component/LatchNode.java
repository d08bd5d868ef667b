/*
 * An icon-model component that acts as a level-sensitive latch. initPins finds the pins named D
 * and E and sets the outputs to false/true. Any pin change then rechecks the enable pin, and while
 * E reads true the D level is copied to the outputs as a complementary pair.
 */
package app.circuit.component;

import app.circuit.node.Pin2;
import records.Record;
import latch.LatchStrategy;
import consent.BoardContext;

import java.util.ArrayList;

public final class LatchNode extends IconModel {
    public Pin2 dataPin, enablePin;

    public LatchNode(long componentId, float x, float y, ArrayList pins, ArrayList texts, BoardContext board) {
        super(componentId, x, y, pins, texts, board);
    }

    @Override
    public final Record createRecord(long componentId, float x, float y, ArrayList pins, ArrayList texts) {
        return new LatchStrategy(componentId, x, y, pins, texts, 4);
    }

    @Override
    public final void onPinChanged(Pin2 pin) {
        // Runs for every pin change, not only E, so a change on D while E is high reaches the
        // outputs at once; enablePin must be set.
        Object enableValue = this.enablePin.value;
        if (enableValue != null && ((Boolean) enableValue).booleanValue()) {
            Object dataValue = this.dataPin.value;
            boolean high = dataValue != null && ((Boolean) dataValue).booleanValue();
            // Example: E true and D null give drive(false, true); E false leaves the outputs
            // untouched.
            drive(high, !high);
        }
    }

    @Override
    public final void initPins(ArrayList pins, ArrayList texts) {
        int size = pins.size();
        for (int i = 0; i < size; i++) {
            Pin2 inputPin = (Pin2) pins.get(i);
            if ("D".equals(inputPin.info.name)) {
                this.dataPin = inputPin;
            } else if ("E".equals(inputPin.info.name)) {
                this.enablePin = inputPin;
            }
        }
        drive(false, true);
    }

    @Override
    public final int getTypeIndex() {
        return 27;
    }
}
