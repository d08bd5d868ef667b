package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.ListenerPin;
import app.circuit.node.LogicNode;
import app.circuit.node.PinInfo;
import consent.BoardContext;
import latch.LatchStrategy;
import records.Record;

/**
 * JK latch: while E is high, J sets, K resets and both toggle.
 */
public final class GatedLatch extends IconModel {
    public ListenerPin jPin, kPin, enablePin;

    public GatedLatch(long id, float x, float y, ArrayList<ListenerPin> inputs, ArrayList<LogicNode> outputs, BoardContext board) {
        super(id, x, y, inputs, outputs, board);
    }

    @Override
    public final Record createRecord(long id, float x, float y, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos) {
        return new LatchStrategy(id, x, y, inputInfos, outputInfos, 5);
    }

    @Override
    public final void onPinChanged(ListenerPin pin) {
        if (isHigh(enablePin)) {
            applyJk(this, jPin, kPin);
        }
    }

    /** J alone sets, K alone resets, both toggle the stored bit. */
    static void applyJk(IconModel element, ListenerPin j, ListenerPin k) {
        boolean set = isHigh(j);
        boolean reset = isHigh(k);
        if (set && reset) {
            element.drive(!element.stored, element.stored);
        } else if (set) {
            element.drive(true, false);
        } else if (reset) {
            element.drive(false, true);
        }
    }

    static boolean isHigh(ListenerPin pin) {
        return pin != null && pin.value != null && (Boolean) pin.value;
    }

    @Override
    public final void initPins(ArrayList<ListenerPin> inputs, ArrayList<LogicNode> outputs) {
        for (ListenerPin pin : inputs) {
            if ("J".equals(pin.info.id)) {
                jPin = pin;
            } else if ("K".equals(pin.info.id)) {
                kPin = pin;
            } else if ("E".equals(pin.info.id)) {
                enablePin = pin;
            }
        }
        drive(false, true);
    }

    @Override
    public final int getTypeIndex() {
        return 28;
    }
}
