/*
 * Edge-triggered JK flip-flop built on IconModel. initPins picks the J, K and CLK pins by name and
 * starts the element reset. After that, only a change on CLK that leaves it high applies the
 * shared JK rule from GatedLatch. Changes on J or K alone leave the outputs as they are.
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
 * JK flip-flop: when CLK goes high, J sets, K resets and both toggle.
 */
public final class GatedFlipFlop extends IconModel {
    public Pin2 jPin, kPin, clockPin;

    public GatedFlipFlop(long id, float x, float y, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, BoardContext board) {
        super(id, x, y, inputs, outputs, board);
    }

    @Override
    public final Record createRecord(long id, float x, float y, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos) {
        return new LatchStrategy(id, x, y, inputInfos, outputInfos, 1);
    }

    @Override
    public final void onPinChanged(Pin2 pin) {
        // Acts only when CLK itself changed and is now high. J or K moving while CLK stays high do
        // not change the stored bit.
        if (pin == clockPin && GatedLatch.isHigh(clockPin)) {
            GatedLatch.applyJk(this, jPin, kPin);
        }
    }

    @Override
    public final void initPins(ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs) {
        for (Pin2 pin : inputs) {
            // Preset and Clear match none of these names. IconModel handles them before this class
            // sees any change.
            if ("J".equals(pin.info.name)) {
                jPin = pin;
            } else if ("K".equals(pin.info.name)) {
                kPin = pin;
            } else if ("CLK".equals(pin.info.name)) {
                clockPin = pin;
            }
        }
        // Starts with Q low and Q' high.
        drive(false, true);
    }

    @Override
    public final int getTypeIndex() {
        return 33;
    }
}
