/*
 * Level-triggered JK latch. Unlike the flip-flop, any forwarded pin change while E is high
 * reapplies the JK rule, so J and K changes take effect immediately. It also holds applyJk and
 * isHigh, which GatedFlipFlop reuses.
 */
package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;
import app.circuit.node.PinInfo;
import consent.BoardContext;
import latch.LatchStrategy;
import records.Record;

/**
 * JK latch: while E is high, J sets, K resets and both toggle.
 */
public final class GatedLatch extends IconModel {
    public Pin2 jPin, kPin, enablePin;

    public GatedLatch(long id, float x, float y, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, BoardContext board) {
        super(id, x, y, inputs, outputs, board);
    }

    @Override
    public final Record createRecord(long id, float x, float y, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos) {
        return new LatchStrategy(id, x, y, inputInfos, outputInfos, 5);
    }

    @Override
    public final void onPinChanged(Pin2 pin) {
        if (isHigh(enablePin)) {
            applyJk(this, jPin, kPin);
        }
    }

    /** J alone sets, K alone resets, both toggle the stored bit. */
    static void applyJk(IconModel element, Pin2 j, Pin2 k) {
        boolean set = isHigh(j);
        boolean reset = isHigh(k);
        // Toggle example: with stored true, Q becomes false and Q' becomes true.
        if (set && reset) {
            element.drive(!element.stored, element.stored);
        } else if (set) {
            element.drive(true, false);
        } else if (reset) {
            // With J and K both low, nothing is driven and the stored bit holds.
            element.drive(false, true);
        }
    }

    static boolean isHigh(Pin2 pin) {
        // A missing pin, or a pin with no value yet, counts as low. This lets an element lack E or
        // CLK without a null error.
        return pin != null && pin.value != null && (Boolean) pin.value;
    }

    @Override
    public final void initPins(ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs) {
        for (Pin2 pin : inputs) {
            if ("J".equals(pin.info.name)) {
                jPin = pin;
            } else if ("K".equals(pin.info.name)) {
                kPin = pin;
            } else if ("E".equals(pin.info.name)) {
                enablePin = pin;
            }
        }
        // The latch starts reset, with Q low and Q' high.
        drive(false, true);
    }

    @Override
    public final int getTypeIndex() {
        return 28;
    }
}
